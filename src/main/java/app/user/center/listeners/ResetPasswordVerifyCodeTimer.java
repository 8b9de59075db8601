/*
 * Countdown for the reset-password screen's get-code button, reusing the registration wait and
 * label strings. Ticks show the seconds left in gray. Finish re-enables the button and colors it
 * from the theme's primary color. Both callbacks check the fragment's context first and skip all
 * view work without one.
 */
package app.user.center.listeners;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.TextView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.ui.UserCenterResetPasswordFragment;

public class ResetPasswordVerifyCodeTimer extends CountDownTimer {

    public final UserCenterResetPasswordFragment fragment;

    public ResetPasswordVerifyCodeTimer(UserCenterResetPasswordFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Without a context the string lookup below would fail, so the timer cancels itself and
        // returns.
        if (fragment.getContext() == null) {
            //if there is no context , timer should stop.
            cancel();
            return;
        }
        // Remaining time is shown in whole seconds, e.g. 30000 ms shows as 30.
        fragment.getSmsButton.setText(fragment.getString(R.string.base_user_center_register_wait_next_verify_code, millisUntilFinished / 1000));
        fragment.getSmsButton.setTextColor(fragment.getResources().getColor(android.R.color.darker_gray));
    }

    @Override
    public void onFinish() {
        if (fragment.getContext() == null) {
            return;
        }
        // Enabling, relabeling and recoloring together put the button back in its ready state.
        fragment.getSmsButton.setEnabled(true);
        fragment.getSmsButton.setText(R.string.base_user_center_register_edit_get_verify_code);
        TextView smsButton = fragment.getSmsButton;
        Context context = fragment.requireContext();
        // resolve colorPrimary from the current theme
        TypedArray array = context.obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.colorPrimary});
        // Falls back to 0 when the attribute is not resolved; recycle follows the read since the
        // array is unusable afterwards.
        int color = array.getColor(0, 0);
        array.recycle();
        smsButton.setTextColor(color);
    }
}
