package app.user.center.listeners;

import android.content.DialogInterface;

import com.wellevan.shouzhang.base.user.ui.UserCenterWeChatLoginFragment;

import java.util.List;

/**
 * OK listener for the WeChat "sendReq failed" dialog; the click only reads the static handledCodes
 * list.
 */
public final class WechatErrorDialogListener implements DialogInterface.OnClickListener {
    public static final WechatErrorDialogListener INSTANCE = new WechatErrorDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List<String> handledCodes = UserCenterWeChatLoginFragment.handledCodes;
    }
}
