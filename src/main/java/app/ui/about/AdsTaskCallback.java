/*
 * Startup step that runs after an earlier task. On success it initializes the app, decides whether
 * ads are on, and hands MainNavigator to the ad provider's readiness check so the home screen
 * opens from there. A false result does nothing here: no ads are configured and MainNavigator is
 * not reached.
 */
package app.ui.about;

import android.content.Context;

import com.wellevan.shouzhang.base.StartLoadingFragment;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import ads.provider.AdManager;
import app.init.AppInitializer;
import app.pay.api.UserPrefs;

/**
 * Fragment: StartLoadingFragment
 * Configures ads and then opens the home screen.
 */
public final class AdsTaskCallback implements StartLoadingFragment.TaskDoneListener {
    public final StartLoadingFragment fragment;

    public AdsTaskCallback(StartLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskDone(boolean isOk) {

        if (isOk) {
            if (fragment.getContext() != null) {
                AppInitializer.initialize();
            }

            StartLoadingFragment.TaskDoneListener mainLauncher =
                    new MainNavigator(fragment);
            final Context ctx = fragment.getContext();

            if (ctx != null) {
                // Ads are turned off when any of three things holds: the user is VIP, the stored
                // ads_enabled preference is false (unset counts as true), or the launching intent
                // carries disable_ads=true. For example, a non-VIP user with no stored preference,
                // launched without the extra, gets enableAds().
                boolean disabledAdsForTask = false;

                try {
                    // requireActivity throws if the fragment has no activity, and that exception
                    // also lands in the catch below.
                    disabledAdsForTask = fragment.requireActivity()
                            .getIntent()
                            .getBooleanExtra("disable_ads", false);
                } catch (Exception ex) {
                    // no intent available: ads stay allowed
                }

                if (UserInfo.isVip(ctx)
                        || !UserPrefs.getBoolean(ctx, "ads_enabled", true)
                        || disabledAdsForTask) {
                    AdManager.disableAds(ctx);
                } else {
                    AdManager.enableAds();
                }

                // Home opens only after the ad provider is ready; a null context skips this.
                AdManager.createProvider().checkReady(ctx, mainLauncher::onTaskDone);
            }
        }
    }
}
