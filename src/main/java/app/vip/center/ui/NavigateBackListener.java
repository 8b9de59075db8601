/*
 * Shared click listener that moves up one step in the navigation graph, using the NavController
 * found from the clicked view.
 */
package app.vip.center.ui;

import androidx.navigation.Navigation;
import android.view.View;

public final class NavigateBackListener implements View.OnClickListener {

    public static final NavigateBackListener INSTANCE = new NavigateBackListener();

    @Override
    public final void onClick(View view) {
        Navigation.findNavController(view).navigateUp();
    }
}
