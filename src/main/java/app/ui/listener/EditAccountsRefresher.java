/*
 * Rebuilds the editor view's layers and then invalidates the view so the next draw shows them; it
 * touches views, so it runs on the UI thread.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

public final class EditAccountsRefresher implements Runnable {
    public final EditAccountsActivity activity;

    public EditAccountsRefresher(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.editView.refreshLayers();
        activity.editView.invalidate();
    }
}
