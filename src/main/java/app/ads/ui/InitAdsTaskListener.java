/*
 * Continues start-up after a loading task succeeds. While the fragment still has a context, it
 * initializes the app, turns ads off or on, and asks the ad provider to check readiness. The
 * readiness result goes to a StartLoadingFinishListener, which opens the home screen. A failed
 * task does nothing.
 */
package app.ads.ui;

import android.content.Context;

import com.draveto.module.smartapp.style.meitastyle.StartLoadingFragment;

import ads.provider.AdManager;

import app.pay.api.UserPrefs;

import java.util.Objects;

    public final class InitAdsTaskListener implements StartLoadingFragment.TaskDoneListener {
        public final StartLoadingFragment fragment;

        public InitAdsTaskListener(StartLoadingFragment startLoadingFragment) {
            this.fragment = startLoadingFragment;
        }

        @Override
        public final void onTaskDone(boolean success) {
            StartLoadingFragment startLoadingFragment = this.fragment;
            Objects.requireNonNull(startLoadingFragment);
            if (success) {
                Context context = startLoadingFragment.getContext();
                if (context != null) {
                    app.init.AppInitializer.initialize();
                }
                StartLoadingFragment.TaskDoneListener startLoadingFinishListener = new StartLoadingFinishListener(startLoadingFragment);
                Context context2 = startLoadingFragment.getContext();
                if (context2 != null) {
                    boolean z = false;
                    try {
                        // This needs an attached activity; any exception here leaves z false, so
                        // only the preferences decide.
                        z = startLoadingFragment.requireActivity().getIntent().getBooleanExtra("disable_ads", false);
                    } catch (Exception unused) {
                    }
                    // Ads go off if the user is ad-free, if ads_enabled is false (an unset value
                    // counts as true), or if the launch intent set disable_ads.
                    if (UserPrefs.isAdFree(context2) || !UserPrefs.getBoolean(context2, "ads_enabled", true) || z) {
                        AdManager.disableAds(context2);
                    } else {
                        AdManager.enableAds();
                    }
                    // The readiness check runs whichever branch was taken above.
                    AdManager.createProvider().checkReady(context2, startLoadingFinishListener::onTaskDone);
                }
            }
        }
    }
