/*
 * Stateless click handler, shared through a single instance, that navigates up using the
 * NavController found from the clicked view.
 */
package app.user.center.listeners;

import androidx.navigation.Navigation;
import android.view.View;

public final class LoginNavigateUpListener implements View.OnClickListener {
    public static final LoginNavigateUpListener INSTANCE = new LoginNavigateUpListener();

    @Override
    public void onClick(View v) {
        Navigation.findNavController(v).navigateUp();
    }
}
