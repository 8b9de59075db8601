/*
 * Rate-us dialog whose texts come from the first source that parses: the rate_config string in
 * ConfigStorage, then the rate_config.json asset, then string resources. A source counts only if
 * it holds a dialog_text object with all five texts; otherwise parseConfig returns null and the
 * next source is tried. The message's @app_name is replaced with the app's name, the rate,
 * feedback and later buttons get their own listeners, and onStart makes the window fill the
 * screen.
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
import android.widget.Button;
import android.widget.TextView;

import com.wellevan.shouzhang.R;

import shared.kit.modules.config.ConfigStorage;
import app.base.BaseFragment;
import smart.kit.app.io.AssetReader;

import remotedata.list.AppInfoUtils;

import org.json.JSONObject;

public class RateUsDialog extends BaseFragment {

    /**
     * Holds the dialog texts. Each source fills all five, and an empty title or later label hides
     * that view below.
     */
    public static class RateUsConfig {
        public String title;
        public String message;
        public String laterLabel;
        public String feedbackLabel;
        public String rateLabel;
    }

    public RateUsDialog() {
        super(R.layout.dialog_smartapp_meitastyle_rate_us);
        // Back presses and outside taps don't cancel it, so it stays open until it is dismissed in
        // code.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = requireContext();
        // Remote config comes first; a null or empty string gives null without any JSON parsing.
        RateUsConfig config = parseConfig(ConfigStorage.getString(context, "rate_config"));
        if (config == null) {
            // The asset is read only when it exists, so without the file the built-in strings are
            // used.
            config = AssetReader.exists(context, "rate_config.json") ? parseConfig(AssetReader.readText(context, "rate_config.json")) : null;
            if (config == null) {
                config = new RateUsConfig();
                config.title = context.getString(R.string.smartapp_wellevan_style_rate_us_title);
                // Only the message gets @app_name replaced: with an app named Notes, "Rate
                // @app_name" becomes "Rate Notes".
                config.message = context.getString(R.string.smartapp_wellevan_style_rate_us_message).replace("@app_name", AppInfoUtils.getAppName(getContext()));
                config.laterLabel = context.getString(R.string.smartapp_wellevan_style_rate_us_btn_later);
                config.feedbackLabel = context.getString(R.string.smartapp_wellevan_style_rate_us_btn_feedback);
                config.rateLabel = context.getString(R.string.smartapp_wellevan_style_rate_us_btn_rate);
            }
        }
        // An empty title hides the title view.
        if (TextUtils.isEmpty(config.title)) {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.title)).setText(config.title);
        }
        ((TextView) view.findViewById(R.id.message)).setText(config.message);
        ((Button) view.findViewById(R.id.btn_rate)).setText(config.rateLabel);
        ((Button) view.findViewById(R.id.btn_feedback)).setText(config.feedbackLabel);
        // An empty later label hides the later button, leaving rate and feedback; the message,
        // rate and feedback texts are set even when empty.
        if (TextUtils.isEmpty(config.laterLabel)) {
            view.findViewById(R.id.btn_later).setVisibility(View.GONE);
        } else {
            ((Button) view.findViewById(R.id.btn_later)).setText(config.laterLabel);
        }
        // All three listeners are set even when btn_later is gone; a gone view takes no clicks.
        view.findViewById(R.id.btn_rate).setOnClickListener(new RateUsRateClickListener(this));
        view.findViewById(R.id.btn_feedback).setOnClickListener(new RateUsFeedbackClickListener(this));
        view.findViewById(R.id.btn_later).setOnClickListener(new RateLaterClickListener(this));
    }

    /**
     * Returns null for empty input, for JSON without dialog_text, and for any parse error, which
     * is logged; the caller then tries the next source.
     */
    public final RateUsConfig parseConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(config);
            if (root.has("dialog_text")) {
                JSONObject dialogJson = root.getJSONObject("dialog_text");
                RateUsConfig rateUsConfig = new RateUsConfig();
                rateUsConfig.title = dialogJson.getString("title");
                // getString throws on an absent key, so all five keys are required. An empty
                // string is allowed, and for title or button_later it hides that view.
                rateUsConfig.message = dialogJson.getString("message").replace("@app_name", AppInfoUtils.getAppName(getContext()));
                rateUsConfig.laterLabel = dialogJson.getString("button_later");
                rateUsConfig.feedbackLabel = dialogJson.getString("button_feedback");
                rateUsConfig.rateLabel = dialogJson.getString("button_rate");
                return rateUsConfig;
            }
        } catch (Exception e) {
            Log.e("RateUsDialog", "parseDialogText failed", e);
        }
        return null;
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
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog there is no window to size, so the setup is skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The transparent background clears the default window frame, so only the layout shows.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
