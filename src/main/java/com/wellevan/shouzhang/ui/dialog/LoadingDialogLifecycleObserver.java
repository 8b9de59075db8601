/*
 * Keeps a loading dialog in step with the lifecycle of the activity that shows it.
 */
package com.wellevan.shouzhang.ui.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.savepicture.LoadingDialog;

/**
 * LoadingDialog's observer of its activity:
 * keeps the activity's state in the dialog and closes the dialog when the activity is destroyed.
 */
public class LoadingDialogLifecycleObserver implements LifecycleEventObserver {
    public final LoadingDialog dialog;

    public LoadingDialogLifecycleObserver(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Every lifecycle event updates the stored state, not only destroy.
        dialog.lifecycleState = source.getLifecycle().getCurrentState();
        // The showing check means a dialog that is already closed is left alone.
        if (event == Lifecycle.Event.ON_DESTROY && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
