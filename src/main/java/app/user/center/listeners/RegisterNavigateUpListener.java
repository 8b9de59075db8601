/*
 * Stateless click handler, kept as one shared instance, that navigates up from the NavController
 * owning the clicked view.
 */
package app.user.center.listeners;

import androidx.navigation.Navigation;
import android.view.View;

public final class RegisterNavigateUpListener implements View.OnClickListener {
    public static final RegisterNavigateUpListener INSTANCE = new RegisterNavigateUpListener();

    @Override
    public void onClick(View v) {
        Navigation.findNavController(v).navigateUp();
    }
}
