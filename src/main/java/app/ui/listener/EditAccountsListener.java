/*
 * Holds the EditAccountsActivity and implements LayerDocument.Callback, declaring no methods
 * beyond its constructor.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import lib.module.kit.edit.LayerDocument;

public class EditAccountsListener implements LayerDocument.Callback {
    public final EditAccountsActivity activity;

    public EditAccountsListener(EditAccountsActivity activity) {
        this.activity = activity;
    }
}
