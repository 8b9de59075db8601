package app.shop.password;

import app.dialog.savepicture.ConfirmDialog;

/**
 * Right button logs, passes onBuy.element to coinsLauncher, then closes; left button only closes.
 */
public final class BuyCoinsDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final kotlin.jvm.internal.Ref.IntRef onBuy;
    public final CartFragment host;

    public BuyCoinsDialogListener(CartFragment host, kotlin.jvm.internal.Ref.IntRef onBuy) {
        this.host = host;
        this.onBuy = onBuy;
    }

    @Override // app.dialog.savepicture.ConfirmDialog.ConfirmDialogListener
    public void onRightClicked(ConfirmDialog dialog) {
        this.host.logEvent("um_event_click_buy_coins");
        this.host.getCoinsLauncher().launch(this.onBuy.element, null);
        dialog.dismiss();
    }

    @Override // app.dialog.savepicture.ConfirmDialog.ConfirmDialogListener
    public void onLeftClicked(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
