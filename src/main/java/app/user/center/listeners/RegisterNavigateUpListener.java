package app.user.center.listeners;

import androidx.navigation.Navigation;
import android.view.View;

import com.wellevan.shouzhang.base.user.ui.UserCenterRegisterFragment;

public final class RegisterNavigateUpListener implements View.OnClickListener {
    /**
     * Shared stateless instance, so one listener can serve every view it is set on.
     */
    public static final RegisterNavigateUpListener INSTANCE = new RegisterNavigateUpListener();

    @Override
    public void onClick(View v) {
        // reads the fragment's static field; the value is not used
        int marker = UserCenterRegisterFragment.DEFAULT_STATE;
        Navigation.findNavController(v).navigateUp();
    }
}
