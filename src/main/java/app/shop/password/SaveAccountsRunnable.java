package app.shop.password;

import com.wellevan.shouzhang.data.events.UpdateAccountsEvent;

import app.syvinex.update.AccountsEditViewModel;

public final class SaveAccountsRunnable implements Runnable {
    public final PasswordDialogFragment host;
    public final e.d_2 previewActivityViewModel$delegate;

    public SaveAccountsRunnable(PasswordDialogFragment host, e.d_2 lazy) {
        this.host = host;
        this.previewActivityViewModel$delegate = lazy;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((AccountsEditViewModel) this.previewActivityViewModel$delegate.getValue()).getAccountsTable().saveAccounts();
        // Posted only after saveAccounts returns.
        i.a.a.c_2.b().g(new UpdateAccountsEvent());
        // The event name follows isPrivate read after saving: true logs um_event_move_to_private,
        // false um_event_move_to_public.
        this.host.logEvent(((AccountsEditViewModel) this.previewActivityViewModel$delegate.getValue()).getAccountsTable().isPrivate()
                ? "um_event_move_to_private"
                : "um_event_move_to_public");
    }
}
