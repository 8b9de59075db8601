/*
 * Click handler that navigates up in the activity's nav_host_fragment graph.
 */
package app.user.center.listeners;

import androidx.navigation.Navigation;
import android.view.View;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.ui.UserCenterLoginRegisterFragment;

public final class LoginRegisterNavigateUpListener implements View.OnClickListener {
    public final UserCenterLoginRegisterFragment fragment;

    public LoginRegisterNavigateUpListener(UserCenterLoginRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Looks the controller up through the activity and host id rather than through the clicked
        // view, so the result does not depend on where that view sits in the hierarchy.
        Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).navigateUp();
    }
}
