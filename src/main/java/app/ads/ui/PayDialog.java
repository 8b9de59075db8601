package app.ads.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

/**
 * Full-screen pay prompt for one position key. Text comes from remote config first, then a bundled
 * JSON asset, then built-in strings.
 */
public class PayDialog extends DialogFragment {
    public TaskDoneListener taskDoneListener = null;
    /**
     * Matched against each "position" in position_list. Callers overwrite it before showing.
     */
    public String positionKey = "reward_default";
    /**
     * Created with the dialog, attached in onViewCreated and released in onDestroyView.
     */
    public final AdProvider adProvider = AdManager.createProvider();
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started.
     */
    public final ActivityResultLauncher<String> vipPermissionLauncher = registerForActivityResult(new VipPermissionContract(), new PayDialogResultHandler(this));

    public interface TaskDoneListener {
        void onTaskDone(boolean z);
    }

    public PayDialog() {
        super(R.layout.dialog_smartapp_meitastyle_pay);
    }

    public final PayDialogText buildDefaultDialogText(Context context) {
        PayDialogText payDialogText = new PayDialogText();
        payDialogText.title = context.getString(R.string.smartapp_wellevan_style_pay_title);
        payDialogText.message = context.getString(R.string.smartapp_wellevan_style_pay_message);
        payDialogText.warning = "";
        payDialogText.cancelText = context.getString(android.R.string.cancel);
        payDialogText.payText = context.getString(R.string.smartapp_wellevan_style_pay_btn_pay);
        return payDialogText;
    }

    public final PayDialogText parseDialogText(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("position_list")) {
                JSONArray jSONArray = jSONObject.getJSONArray("position_list");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    if (jSONObject2.getString("position").equals(this.positionKey)) {
                        if (!jSONObject2.has("pay_dialog")) {
                            return null;
                        }
                        JSONObject jSONObject3 = jSONObject2.getJSONObject("pay_dialog");
                        PayDialogText payDialogText2 = new PayDialogText();
                        payDialogText2.title = jSONObject3.getString("title").replace("@price", str2);
                        payDialogText2.message = jSONObject3.getString("message").replace("@price", str2);
                        payDialogText2.cancelText = jSONObject3.getString("button_cancel").replace("@price", str2);
                        payDialogText2.payText = jSONObject3.getString("button_pay").replace("@price", str2);
                        if (jSONObject3.has("warning")) {
                            payDialogText2.warning = jSONObject3.getString("warning");
                        }
                        return payDialogText2;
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
        // Allows dismissing after onSaveInstanceState without an IllegalStateException.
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
            // -1 is MATCH_PARENT in both directions. The transparent background lets the layout
            // draw its own frame.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The listener is a plain field and is not restored on recreation. Without one, the dialog
        // closes rather than show a prompt nobody answers.
        if (this.taskDoneListener == null) {
            dismiss();
            return;
        }
        this.adProvider.attach(this);
        this.adProvider.showBanner("ad_banner_request_vip_permission", (ViewGroup) view.findViewById(R.id.banner_container));
        Context requireContext = requireContext();
        String string = ConfigStorage.getString(requireContext, "request_vip_permission_config");
        // "" is passed as the price, so any @price placeholder is removed.
        PayDialogText parseDialogText = parseDialogText(string, "");
        if (parseDialogText == null) {
            parseDialogText = AssetReader.exists(requireContext, "request_vip_permission.json") ? parseDialogText(AssetReader.readText(requireContext, "request_vip_permission.json"), "") : null;
            if (parseDialogText == null) {
                parseDialogText = buildDefaultDialogText(requireContext);
            }
        }
        ((TextView) view.findViewById(R.id.title)).setText(parseDialogText.title);
        ((TextView) view.findViewById(R.id.message)).setText(parseDialogText.message);
        ((TextView) view.findViewById(R.id.btn_yes)).setText(parseDialogText.payText);
        ((TextView) view.findViewById(R.id.btn_no)).setText(parseDialogText.cancelText);
        // The warning view keeps its layout visibility unless a non-empty warning exists.
        if (!TextUtils.isEmpty(parseDialogText.warning)) {
            ((TextView) view.findViewById(R.id.warning)).setText(parseDialogText.warning);
            ((TextView) view.findViewById(R.id.warning)).setVisibility(0);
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
