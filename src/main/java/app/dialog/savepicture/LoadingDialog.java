/*
 * Non-cancelable loading dialog tied to an AppCompatActivity. The constructor registers a
 * LoadingDialogLifecycleObserver on the activity lifecycle, inflates the layout and starts the
 * icon's frame animation, which onStop halts. setTip replaces the message text.
 */
package app.dialog.savepicture;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.dialog.LoadingDialogLifecycleObserver;

public class LoadingDialog
        extends Dialog {
    /**
     * Starts null; dismiss compares it with DESTROYED.
     */
    public Lifecycle.State lifecycleState;

    public LoadingDialog(AppCompatActivity activity) {
        super(activity, R.style.LoadingDialog);
        lifecycleState = null;
        this.activity = activity;
        this.activity.getLifecycle().addObserver(new LoadingDialogLifecycleObserver(this));
        setContentView(R.layout.mt_sz_dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ImageView loadingIcon = findViewById(R.id.loading_icon);
        tipView = findViewById(R.id.tv_loading_tip);
        // The icon's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        spinner = (AnimationDrawable) loadingIcon.getDrawable();
        spinner.start();
    }

    @Override
    public void onStop() {
        spinner.stop();
        super.onStop();
    }

    public void setTip(String tip) {
        // Does nothing if the layout has no tip view.
        if (tipView != null)
            tipView.setText(tip);
    }

    @Override
    public void dismiss() {
        // unless the lifecycle is destroyed, only dismiss while the activity is alive
        if (lifecycleState != Lifecycle.State.DESTROYED) {
            Activity activity = this.activity;
            // A null activity is treated like a finishing one and skips the dismiss.
            if (activity == null || activity.isFinishing())
                return;
        }
        super.dismiss();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    public AppCompatActivity activity;
    public TextView tipView;
    public AnimationDrawable spinner;
}
