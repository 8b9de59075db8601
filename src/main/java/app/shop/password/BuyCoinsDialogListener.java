/*
 * Reacts to the two buttons of a confirm dialog opened from CartFragment, turning the right button
 * into a coin purchase for the amount held in a shared IntRef.
 */
package app.shop.password;

import app.dialog.savepicture.ConfirmDialog;

/**
 * Right button logs, passes requiredCoins.element to coinsLauncher, then closes; left button only closes.
 */
public final class BuyCoinsDialogListener implements ConfirmDialog.ConfirmDialogListener {
    /**
     * This is a mutable holder shared with whoever built the listener. Its element is read only on
     * the right click, so a value set after construction is the one that reaches the launcher.
     */
    public final kotlin.jvm.internal.Ref.IntRef requiredCoins;
    public final CartFragment host;

    public BuyCoinsDialogListener(CartFragment host, kotlin.jvm.internal.Ref.IntRef requiredCoins) {
        this.host = host;
        this.requiredCoins = requiredCoins;
    }

    @Override // app.dialog.savepicture.ConfirmDialog.ConfirmDialogListener
    public void onRightClicked(ConfirmDialog dialog) {
        this.host.logEvent("um_event_click_buy_coins");
        this.host.getCoinsLauncher().launch(this.requiredCoins.element, null);
        dialog.dismiss();
    }

    @Override // app.dialog.savepicture.ConfirmDialog.ConfirmDialogListener
    public void onLeftClicked(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
