/*
 * Saves the account table held by the edit ViewModel and posts UpdateAccountsEvent on the default
 * EventBus. It then logs an analytics event whose name depends on the table's private flag.
 */
package app.shop.password;

import com.wellevan.shouzhang.data.events.UpdateAccountsEvent;

import app.syvinex.update.AccountsEditViewModel;

public final class SaveAccountsRunnable implements Runnable {
    public final PasswordDialogFragment host;
    public final kotlin.Lazy viewModelLazy;

    public SaveAccountsRunnable(PasswordDialogFragment host, kotlin.Lazy lazy) {
        this.host = host;
        this.viewModelLazy = lazy;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((AccountsEditViewModel) this.viewModelLazy.getValue()).getAccountsTable().saveAccounts();
        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateAccountsEvent());
        // The flag is read after saving. kotlin.Lazy returns the same ViewModel instance each
        // time, so this is the table that was just saved.
        this.host.logEvent(((AccountsEditViewModel) this.viewModelLazy.getValue()).getAccountsTable().isPrivate()
                ? "um_event_move_to_private"
                : "um_event_move_to_public");
    }
}
