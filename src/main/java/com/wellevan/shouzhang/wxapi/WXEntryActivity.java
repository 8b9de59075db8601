/*
 * Passes its intent to the WeChat SDK, which calls onReq or onResp on this object. Only a
 * successful login response is forwarded, as a local broadcast carrying the code. The activity
 * closes in every case.
 */
package com.wellevan.shouzhang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the answer to SendAuth.Req; an authorised login's code goes to the
 * WeChat login screen as ACTION_WECHAT_LOGIN_STATUS_CHANGED.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is this activity, so any response is dispatched before finish takes effect.
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or refused logins, and responses of other types, send nothing, so a listener
        // hears only of success.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent("com.draveto.module.smartapp.ACTION_WECHAT_LOGIN_STATUS_CHANGED")
                            .putExtra("extra_wechat_login_code", ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
