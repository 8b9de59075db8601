/*
 * Shows a full-screen dialog with a pay button and a reward button, each wired to its own click
 * handler, and reports the outcome through OnTaskDoneListener. In onViewCreated the dialog text
 * comes from the first of three sources that yields a result: a JSON string kept in ConfigStorage,
 * then a bundled asset file, then string resources. Both JSON sources share one shape: a
 * position_list whose entry matching the position field supplies a pay_or_reward_dialog object. A
 * banner ad is shown while the view lives, and the ad provider is released when the view is
 * destroyed. Callers must set listener before the view is created.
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
import android.view.ViewGroup;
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

public class PayOrRewardDialog extends DialogFragment {
    /**
     * Must be assigned before the view is created; onViewCreated dismisses the dialog at once
     * while it is still null.
     */
    public OnTaskDoneListener listener = null;
    /**
     * Matched against each entry's position value in the JSON config; change it before the view is
     * created to pick a different entry.
     */
    public String position = "reward_default";
    public final AdProvider adProvider;
    /**
     * Registered in the constructor because AndroidX requires activity-result launchers to be
     * registered before the fragment is created.
     */
    public final ActivityResultLauncher<String> vipPermissionLauncher;

    /**
     * Holds the five strings shown in the dialog; warning may be null or empty, and then the
     * warning view is left as the layout defines it.
     */
    public static class DialogText {
        public String title;
        public String message;
        public String warning;
        public String rewardButtonText;
        public String payButtonText;
    }


    public interface OnTaskDoneListener {
        void onTaskDone(boolean result);
    }

    public PayOrRewardDialog() {
        // DialogFragment inflates this layout resource itself, so no onCreateView override is
        // needed.
        super(R.layout.dialog_smartapp_meitastyle_pay_or_reward);
        adProvider = AdManager.createProvider();
        vipPermissionLauncher = registerForActivityResult(new VipPermissionContract(), new RewardDialogResultHandler(this));
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a listener nothing could receive the outcome, so the dialog closes before any ad
        // is attached or any text is set.
        if (listener == null) {
            dismiss();
            return;
        }

        //ads
        adProvider.attach(this);
        // The provider has just been attached to this fragment, which must happen before the
        // banner is requested into banner_container.
        ViewGroup bannerContainer = view.findViewById(R.id.banner_container);
        adProvider.showBanner("ad_banner_request_vip_permission", bannerContainer);

        DialogText dlgText = null;
        Context context = requireContext();
        // First source is the stored config string; an empty value, a missing entry or malformed
        // JSON all make parseDialogText return null, so the asset file is tried next.
        String remoteConfig = ConfigStorage.getString(context, "request_vip_permission_config");
        dlgText = parseDialogText(remoteConfig, "");
        if (dlgText == null) {
            // 打开config文件，读取配置。
            String assetConfig = null;
            // The asset is read only when it exists; otherwise assetConfig stays null and
            // parseDialogText returns null for it.
            if (AssetReader.exists(context, "request_vip_permission.json")) {
                assetConfig = AssetReader.readText(context, "request_vip_permission.json");
            }
            dlgText = parseDialogText(assetConfig, "");
            if (dlgText == null) {
                // Last resort built from string resources, so dlgText is never null past this
                // point.
                dlgText = buildDefaultDialogText(context);
            }
        }

        TextView titleView = view.findViewById(R.id.title);
        titleView.setText(dlgText.title);

        TextView messageView = view.findViewById(R.id.message);
        messageView.setText(dlgText.message);

        TextView payView = view.findViewById(R.id.btn_pay);
        payView.setText(dlgText.payButtonText);

        TextView rewardView = view.findViewById(R.id.btn_reward);
        rewardView.setText(dlgText.rewardButtonText);
        // The warning view is only touched when there is text; the resource fallback sets warning
        // to an empty string and so skips this branch.
        if (!TextUtils.isEmpty(dlgText.warning)) {
            TextView warningView = view.findViewById(R.id.warning);
            warningView.setText(dlgText.warning);
            warningView.setVisibility(View.VISIBLE);
        }
        //pay
        view.findViewById(R.id.btn_pay).setOnClickListener(new RewardDialogOnClickListener(this));
        //show ads
        View loadingView = view.findViewById(R.id.loading);
        view.findViewById(R.id.btn_reward).setOnClickListener(new RewardDialogShowClickListener(this, loadingView));
    }

    /**
     * Returns the first position_list entry whose position equals this.position. It returns null
     * when configText is empty, position_list is absent, no entry matches, the matching entry has
     * no pay_or_reward_dialog, or any JSON error occurs. Only the first match is read, so a later
     * entry with the same position is ignored. The keys title, message, button_reward and
     * button_pay are required: if one is missing, getString throws, the exception is logged and
     * null is returned, which sends the caller on to the next source.
     */
    public final DialogText parseDialogText(String configText, String price) {
        if (TextUtils.isEmpty(configText)) {
            return null;
        }
        try {
            JSONObject config = new JSONObject(configText);
            if (config.has("position_list")) {
                JSONArray array = config.getJSONArray("position_list");
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    String position = item.getString("position");
                    if (position.equals(this.position)) {
                        if (item.has("pay_or_reward_dialog")) {
                            JSONObject dialogJson = item.getJSONObject("pay_or_reward_dialog");
                            DialogText text = new DialogText();
                            // Every "@price" is replaced by price; with "" it is simply removed,
                            // e.g. "Pay @price" becomes "Pay ".
                            text.title = dialogJson.getString("title").replace("@price", price);
                            text.message = dialogJson.getString("message").replace("@price", price);
                            text.rewardButtonText = dialogJson.getString("button_reward").replace("@price", price);
                            text.payButtonText = dialogJson.getString("button_pay").replace("@price", price);
                            // warning is optional and, unlike the other four strings, gets no
                            // @price replacement.
                            if (dialogJson.has("warning")) {
                                text.warning = dialogJson.getString("warning");
                            }
                            return text;
                        } else {
                            return null;
                        }
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("PayOrRewardDialog", "parseDialogText failed", e);
        }
        return null;
    }


    /**
     * Fallback text from string resources; warning is set to an empty string so the warning view
     * stays untouched.
     */
    public final DialogText buildDefaultDialogText(Context context) {
        DialogText dlgText = new DialogText();
        dlgText.title = context.getString(R.string.smartapp_wellevan_style_pay_or_reward_title);
        dlgText.message = context.getString(R.string.smartapp_wellevan_style_pay_or_reward_message);
        dlgText.warning = "";
        dlgText.rewardButtonText = context.getString(R.string.smartapp_wellevan_style_pay_or_reward_btn_reward);
        dlgText.payButtonText = context.getString(R.string.smartapp_wellevan_style_pay_or_reward_btn_pay);
        return dlgText;
    }

    @Override
    public void dismiss() {
        // Uses the state-loss variant so closing after the host has saved its state does not throw
        // IllegalStateException.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Releases the ad provider before the view goes away, matching the attach and showBanner
        // calls in onViewCreated.
        adProvider.release();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null, so the window is adjusted only when a dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Stretches the window to the full screen and clears its background, so the layout
            // draws the whole visible surface.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
