package app.base;

import android.content.Context;

import com.wellevan.shouzhang.InitApp;

import app.pay.api.UserPrefs;

public class SimpleActivity extends BaseActivity {
    public SimpleActivity self2 = this;

    @Override
    public void initViews() {
    }

    // Interim gate until the ads issue joins app.ads.ui.AdGatedActivity into this chain: static, so
    // that join fails to compile until these two are deleted. It lets a paid user or an already
    // unlocked position through, like the real gate; the unlock/pay dialogs come with the real one.
    public static void requestUnlock(String positionName, Callback callback) {
        Context context = InitApp.context;
        if (UserPrefs.isPaidUser(context) || !UserPrefs.getBoolean(context, "ads_enabled", true)
                || context.getSharedPreferences("pay_manager_pref", Context.MODE_PRIVATE).getBoolean(positionName, false)) {
            callback.onApply();
        }
    }

    // Interim for the real gate's rate prompt (AdGatedActivity.showRateDialogIfNeeded): never shows.
    public static boolean showRateDialogIfNeeded(String key) {
        return false;
    }
}
