/*
 * Dialog asking the user to pay, with a banner ad in its layout. Its text comes from the first
 * source that yields one: the stored request_vip_permission_config string, then the
 * request_vip_permission.json asset, then string resources. The caller sets taskDoneListener, and
 * may set positionKey, before showing it. The two buttons go to PayDialogOnClickListener and
 * PayDialogCancelListener, and the ad provider is attached in onViewCreated and released in
 * onDestroyView.
 */
package app.ads.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;

import com.wellevan.shouzhang.R;

import ads.provider.AdManager;
import ads.provider.AdProvider;

import shared.kit.modules.config.ConfigStorage;
import app.pay.contract.VipPermissionContract;
import smart.kit.app.io.AssetReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayDialog extends DialogFragment {
    /**
     * Must be set before the dialog is shown; onViewCreated dismisses a dialog that has none.
     */
    public TaskDoneListener taskDoneListener = null;
    /**
     * Matched against each "position" value in the config's position_list.
     */
    public String positionKey = "reward_default";
    /**
     * One provider per dialog instance, created together with the fragment.
     */
    public final AdProvider adProvider = AdManager.createProvider();
    /**
     * Registered during field initialisation because androidx allows registerForActivityResult
     * only before the fragment is created; the result goes to PayDialogResultHandler.
     */
    public final ActivityResultLauncher<String> vipPermissionLauncher = registerForActivityResult(new VipPermissionContract(), new PayDialogResultHandler(this));

    public interface TaskDoneListener {
        void onTaskDone(boolean success);
    }

    public PayDialog() {
        super(R.layout.dialog_smartapp_meitastyle_pay);
    }

    /**
     * Last-resort text from resources; warning is empty, so the warning view is never made visible
     * from it.
     */
    public final PayDialogText buildDefaultDialogText(Context context) {
        PayDialogText payDialogText = new PayDialogText();
        payDialogText.title = context.getString(R.string.smartapp_wellevan_style_pay_title);
        payDialogText.message = context.getString(R.string.smartapp_wellevan_style_pay_message);
        payDialogText.warning = "";
        payDialogText.cancelText = context.getString(android.R.string.cancel);
        payDialogText.payText = context.getString(R.string.smartapp_wellevan_style_pay_btn_pay);
        return payDialogText;
    }

    public final PayDialogText parseDialogText(String config, String price) {
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(config);
            if (root.has("position_list")) {
                JSONArray positions = root.getJSONArray("position_list");
                for (int i = 0; i < positions.length(); i++) {
                    JSONObject entry = positions.getJSONObject(i);
                    // The first matching entry wins; a later entry with the same position is never
                    // read, even when this one lacks pay_dialog.
                    if (entry.getString("position").equals(this.positionKey)) {
                        if (!entry.has("pay_dialog")) {
                            return null;
                        }
                        JSONObject dialogJson = entry.getJSONObject("pay_dialog");
                        PayDialogText dialogText = new PayDialogText();
                        dialogText.title = dialogJson.getString("title").replace("@price", price);
                        dialogText.message = dialogJson.getString("message").replace("@price", price);
                        dialogText.cancelText = dialogJson.getString("button_cancel").replace("@price", price);
                        // A missing title, message, button_cancel or button_pay throws
                        // JSONException, which the catch turns into null.
                        dialogText.payText = dialogJson.getString("button_pay").replace("@price", price);
                        if (dialogJson.has("warning")) {
                            dialogText.warning = dialogJson.getString("warning");
                        }
                        return dialogText;
                    }
                }
                return null;
            }
        } catch (Exception e) {
            Log.e("PayDialog", "parseDialogText failed", e);
        }
        return null;
    }

    @Override
    public void dismiss() {
        // Lets dismiss succeed after the host's state has been saved instead of throwing
        // IllegalStateException.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        this.adProvider.release();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The transparent background lets the layout draw its own frame.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // With no listener there is nobody to report a result to, so the dialog closes before
        // attaching the ad provider or showing the banner.
        if (this.taskDoneListener == null) {
            dismiss();
            return;
        }
        this.adProvider.attach(this);
        this.adProvider.showBanner("ad_banner_request_vip_permission", view.findViewById(R.id.banner_container));
        Context context = requireContext();
        String remoteConfig = ConfigStorage.getString(context, "request_vip_permission_config");
        PayDialogText text = parseDialogText(remoteConfig, "");
        if (text == null) {
            // Price is "" throughout, so @price tokens vanish. Each fallback runs only when the
            // previous source gave null, so an asset that lacks this position also falls through
            // to the resource text.
            text = AssetReader.exists(context, "request_vip_permission.json") ? parseDialogText(AssetReader.readText(context, "request_vip_permission.json"), "") : null;
            if (text == null) {
                text = buildDefaultDialogText(context);
            }
        }
        ((TextView) view.findViewById(R.id.title)).setText(text.title);
        ((TextView) view.findViewById(R.id.message)).setText(text.message);
        ((TextView) view.findViewById(R.id.btn_yes)).setText(text.payText);
        ((TextView) view.findViewById(R.id.btn_no)).setText(text.cancelText);
        // TextUtils.isEmpty is true for both null and "", so text without a warning leaves that
        // view at its layout visibility.
        if (!TextUtils.isEmpty(text.warning)) {
            ((TextView) view.findViewById(R.id.warning)).setText(text.warning);
            view.findViewById(R.id.warning).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.btn_yes).setOnClickListener(new PayDialogOnClickListener(this));
        view.findViewById(R.id.btn_no).setOnClickListener(new PayDialogCancelListener(this));
    }

    public static class PayDialogText {
        public String cancelText;
        public String message;
        public String payText;
        public String title;
        public String warning;

        public PayDialogText() {
        }
    }
}
