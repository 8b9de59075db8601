/*
 * On a click from the settings screen, shows a new RemoveAdsDialog linked to the target view, so
 * that a successful remove-ads result can hide that view.
 */
package app.ads.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

    public final class ShowRemoveAdsListener implements View.OnClickListener {
        public final SettingsFragment.SettingsContentFragment host;
        public final View targetView;

        public ShowRemoveAdsListener(SettingsFragment.SettingsContentFragment settingsContentFragment, View view) {
            this.host = settingsContentFragment;
            this.targetView = view;
        }

        @Override
        public final void onClick(View view) {
            SettingsFragment.SettingsContentFragment settingsContentFragment = this.host;
            View target = this.targetView;
            FragmentActivity activity = settingsContentFragment.requireActivity();
            ViewWrapper viewWrapper = new ViewWrapper(target);
            RemoveAdsDialog removeAdsDialog = new RemoveAdsDialog();
            // The callback must be set before showing, because RemoveAdsResultListener later casts
            // it back to CallbackAdapter and its holder back to ViewWrapper.
            removeAdsDialog.callback = new CallbackAdapter(viewWrapper);
            removeAdsDialog.show(activity.getSupportFragmentManager(), "removeAdsDialog");
        }
    }
