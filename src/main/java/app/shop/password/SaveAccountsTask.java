/*
 * Saves the dialog's accounts table, posts an UpdateAccountsEvent on the default EventBus, then
 * logs an event whose name depends on whether the table is private.
 */
package app.shop.password;

import com.wellevan.shouzhang.data.events.UpdateAccountsEvent;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class SaveAccountsTask implements Runnable {
    public final MoveAccountDialogFragment owner;

    public SaveAccountsTask(MoveAccountDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getViewModel().getAccountsTable().saveAccounts();
        EventBus.getDefault().post(new UpdateAccountsEvent());
        // isPrivate is read after the save, so the event name matches the table as saved.
        owner.logEvent(owner.getViewModel().getAccountsTable().isPrivate() ? "um_event_move_to_private" : "um_event_move_to_public");
    }
}
