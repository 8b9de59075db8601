package app.user.center.listeners;

import androidx.navigation.Navigation;
import android.view.View;

import com.wellevan.shouzhang.base.user.ui.UserCenterResetPasswordFragment;

/**
 * Shared back handler; reading DEFAULT_STATE has no effect, only the following call on the clicked
 * view acts.
 */
public final class NavigateUpClickListener implements View.OnClickListener {
    public static final NavigateUpClickListener INSTANCE = new NavigateUpClickListener();

    @Override
    public final void onClick(View v) {
        int defaultState = UserCenterResetPasswordFragment.DEFAULT_STATE;
        Navigation.findNavController(v).navigateUp();
    }
}
