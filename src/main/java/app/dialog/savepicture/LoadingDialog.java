package app.dialog.savepicture;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevan.shouzhang.R;

/**
 * Spinner dialog that cannot be canceled by back or by an outside touch.
 */
public class LoadingDialog
        extends Dialog {
    public androidx.lifecycle.Lifecycle.State lifecycleState;

    public LoadingDialog(androidx.appcompat.app.AppCompatActivity activity) {
        super(activity, R.style.LoadingDialog);
        lifecycleState = null;
        this.activity = activity;
        // An observer is registered on the activity lifecycle. lifecycleState starts as null.
        this.activity.getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (source, event) -> lifecycleState = source.getLifecycle().getCurrentState());
        setContentView(R.layout.mt_sz_dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ImageView loadingIcon = (ImageView) findViewById(R.id.loading_icon);
        tipView = (TextView) findViewById(R.id.tv_loading_tip);
        // The layout's icon drawable must be an AnimationDrawable, otherwise this cast fails.
        spinner = (AnimationDrawable) loadingIcon.getDrawable();
        spinner.start();
    }

    /**
     * The spinner is stopped when the dialog stops. onStart does not restart it.
     */
    @Override
    public void onStop() {
        spinner.stop();
        super.onStop();
    }

    // the tip is cleared; the given text is not shown
    public void setTip(String str) {
        if (tipView != null)
            tipView.setText(null);
    }

    @Override
    public void dismiss() {
        // unless the lifecycle is destroyed, only dismiss while the activity is alive
        if (lifecycleState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
            Activity activity = this.activity;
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

    public androidx.appcompat.app.AppCompatActivity activity;
    public TextView tipView;
    public AnimationDrawable spinner;
}
