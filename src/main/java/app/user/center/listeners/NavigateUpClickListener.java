package app.user.center.listeners;

import androidx.navigation.Navigation;
import android.view.View;

/**
 * Shared back handler; it navigates up from the clicked view.
 */
public final class NavigateUpClickListener implements View.OnClickListener {
    public static final NavigateUpClickListener INSTANCE = new NavigateUpClickListener();

    @Override
    public final void onClick(View v) {
        Navigation.findNavController(v).navigateUp();
    }
}
