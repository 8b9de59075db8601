package app.shop.password;

import app.dialog.savepicture.ConfirmDialog;

/**
 * Right button logs, passes onBuy.a to buyLauncher, then closes; left button only closes.
 */
public final class BuyCoinsDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final e.t.c.s onBuy;
    public final ShopFragment host;

    public BuyCoinsDialogListener(ShopFragment host, e.t.c.s onBuy) {
        this.host = host;
        this.onBuy = onBuy;
    }

    @Override // app.dialog.savepicture.ConfirmDialog.ConfirmDialogListener
    public void onRightClicked(ConfirmDialog dialog) {
        this.host.logEvent("um_event_click_buy_coins");
        this.host.buyLauncher.a(this.onBuy.a, null);
        dialog.dismiss();
    }

    @Override // app.dialog.savepicture.ConfirmDialog.ConfirmDialogListener
    public void onLeftClicked(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
