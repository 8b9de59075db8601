package app.user.center.listeners;

import androidx.navigation.Navigation;
import android.view.View;

import com.wellevan.shouzhang.base.user.ui.UserCenterLoginFragment;

/**
 * Shared stateless instance, so one listener can serve every view it is set on.
 */
public final class LoginNavigateUpListener implements View.OnClickListener {
    public static final LoginNavigateUpListener INSTANCE = new LoginNavigateUpListener();

    @Override
    public void onClick(View v) {
        // reads the fragment's static field; the value is not used
        int marker = UserCenterLoginFragment.DEFAULT_STATE;
        Navigation.findNavController(v).navigateUp();
    }
}
