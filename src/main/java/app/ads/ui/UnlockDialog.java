/*
 * Asks the user to watch a reward ad, and shows content only when a callback is set. Its texts
 * come from the first source that parses for positionName: the request_vip_permission_config
 * string in ConfigStorage, then the request_vip_permission.json asset, then string resources. The
 * AdProvider made with the dialog is attached and shows a banner in onViewCreated, and is released
 * in onDestroyView. The no and yes buttons go to UnlockDialogCancelListener and
 * UnlockDialogShowClickListener.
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

import androidx.fragment.app.DialogFragment;

import com.wellevan.shouzhang.R;

import ads.provider.AdManager;
import ads.provider.AdProvider;

import shared.kit.modules.config.ConfigStorage;
import smart.kit.app.io.AssetReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnlockDialog extends DialogFragment {

    /**
     * Must be set before the view is created; if it is null, onViewCreated dismisses before
     * reading any config or attaching ads.
     */
    public OnTaskDoneListener callback = null;

    /**
     * Selects the position_list entry that parseConfig reads.
     */
    public String positionName = "reward_default";

    /**
     * Created with each dialog instance and released in onDestroyView.
     */
    public final AdProvider adProvider = AdManager.createProvider();

    /**
     * warning is optional: it stays null when the JSON omits it and is empty in the resource
     * fallback.
     */
    public static class RewardConfig {
        public String title;
        public String message;
        public String cancelLabel;
        public String rewardLabel;
        public String warning;
    }

    public interface OnTaskDoneListener {
        void onTaskDone(boolean success);
    }

    public UnlockDialog() {
        super(R.layout.dialog_smartapp_meitastyle_unlock);
    }

    /**
     * Scans position_list for the first entry whose position equals positionName. With
     * positionName reward_default and entries for a and then reward_default, the second entry's
     * reward_dialog is read. A match lacking reward_dialog returns null without looking further.
     * No match, no list, empty input or any JSON error also return null.
     */
    public final RewardConfig parseConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(config);
            if (root.has("position_list")) {
                JSONArray positions = root.getJSONArray("position_list");
                int i = 0;
                while (true) {
                    if (i >= positions.length()) {
                        break;
                    }
                    JSONObject entry = positions.getJSONObject(i);
                    if (entry.getString("position").equals(this.positionName)) {
                        if (entry.has("reward_dialog")) {
                            JSONObject dialogJson = entry.getJSONObject("reward_dialog");
                            RewardConfig rewardConfig = new RewardConfig();
                            rewardConfig.title = dialogJson.getString("title");
                            rewardConfig.message = dialogJson.getString("message");
                            rewardConfig.cancelLabel = dialogJson.getString("button_cancel");
                            rewardConfig.rewardLabel = dialogJson.getString("button_reward");
                            // Only warning may be absent; a missing title, message, button_cancel
                            // or button_reward throws into the catch and yields null.
                            if (dialogJson.has("warning")) {
                                rewardConfig.warning = dialogJson.getString("warning");
                            }
                            return rewardConfig;
                        }
                        return null;
                    }
                    i++;
                }
            }
            return null;
        } catch (Exception e) {
            Log.e("UnlockDialog", "parseDialogText failed", e);
            return null;
        }
    }

    /**
     * Allowing state loss keeps a dismiss that comes after the host has saved its state from
     * throwing.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // The release pairs with attach in onViewCreated and runs before the view is torn down.
        this.adProvider.release();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.callback == null) {
            dismiss();
            return;
        }
        Context context = requireContext();
        // Remote config comes first, then the asset, then string resources; each step runs only if
        // the previous one gave null.
        RewardConfig config = parseConfig(ConfigStorage.getString(context, "request_vip_permission_config"));
        if (config == null) {
            config = AssetReader.exists(context, "request_vip_permission.json") ? parseConfig(AssetReader.readText(context, "request_vip_permission.json")) : null;
            if (config == null) {
                config = new RewardConfig();
                config.title = context.getString(R.string.smartapp_wellevan_style_unlock_title);
                config.message = context.getString(R.string.smartapp_wellevan_style_unlock_message);
                config.warning = "";
                config.cancelLabel = context.getString(android.R.string.cancel);
                config.rewardLabel = context.getString(R.string.smartapp_wellevan_style_unlock_btn_watch_ad);
            }
        }
        ((TextView) view.findViewById(R.id.title)).setText(config.title);
        ((TextView) view.findViewById(R.id.message)).setText(config.message);
        ((TextView) view.findViewById(R.id.btn_yes)).setText(config.rewardLabel);
        ((TextView) view.findViewById(R.id.btn_no)).setText(config.cancelLabel);
        // The warning view is shown only when there is warning text. Otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(config.warning)) {
            ((TextView) view.findViewById(R.id.warning)).setText(config.warning);
            view.findViewById(R.id.warning).setVisibility(View.VISIBLE);
        }
        this.adProvider.attach(this);
        // The banner uses its own placement name, not positionName.
        this.adProvider.showBanner("ad_banner_request_vip_permission", view.findViewById(R.id.banner_container));
        view.findViewById(R.id.btn_no).setOnClickListener(new UnlockDialogCancelListener(this));
        View loadingView = view.findViewById(R.id.loading);
        // The loading view is handed to the yes-button listener; this class never changes its
        // visibility.
        view.findViewById(R.id.btn_yes).setOnClickListener(new UnlockDialogShowClickListener(this, loadingView));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window fills the screen with a transparent background, so only the layout's own
            // drawing shows.
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
