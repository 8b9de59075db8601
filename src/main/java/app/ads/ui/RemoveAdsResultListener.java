/*
 * Handles the Boolean result of the remove-ads flow started from a RemoveAdsDialog. It reaches the
 * view to hide through the dialog's callback, which ShowRemoveAdsListener builds as a
 * CallbackAdapter around a ViewWrapper.
 */
package app.ads.ui;

import android.view.View;

import java.util.Objects;

    public final class RemoveAdsResultListener implements androidx.activity.result.ActivityResultCallback {
        public final RemoveAdsDialog dialog;

        public RemoveAdsResultListener(RemoveAdsDialog removeAdsDialog) {
            this.dialog = removeAdsDialog;
        }

        @Override
        public final void onActivityResult(Object result) {
            RemoveAdsDialog removeAdsDialog = this.dialog;
            // The result must be a non-null Boolean; another type throws ClassCastException and
            // null throws NullPointerException.
            boolean adsRemoved = ((Boolean) result).booleanValue();
            Objects.requireNonNull(removeAdsDialog);
            // On success, the dialog closes and the wrapped view is hidden. A missing callback or
            // handler only skips the hiding.
            if (adsRemoved) {
                removeAdsDialog.dismiss();
                RemoveAdsDialog.Callback callback = removeAdsDialog.callback;
                if (callback != null) {
                    // These casts rely on the callback and holder types that ShowRemoveAdsListener
                    // creates.
                    CallbackAdapter callbackAdapter = (CallbackAdapter) callback;
                    DialogHost handler = callbackAdapter.holder;
                    if (handler != null) {
                        ((ViewWrapper) handler).view.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
