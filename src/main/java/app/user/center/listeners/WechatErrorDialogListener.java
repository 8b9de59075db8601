package app.user.center.listeners;

import android.content.DialogInterface;

/**
 * OK listener for the WeChat "sendReq failed" dialog; the click does nothing.
 */
public final class WechatErrorDialogListener implements DialogInterface.OnClickListener {
    public static final WechatErrorDialogListener INSTANCE = new WechatErrorDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
