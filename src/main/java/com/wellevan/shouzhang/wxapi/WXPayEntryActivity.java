/*
 * Passes its intent to the WeChat SDK and forwards every pay response, whatever its outcome, as a
 * local broadcast carrying the error code. Responses of other types are ignored. The activity
 * closes in every case.
 */
package com.wellevan.shouzhang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen when a PayReq ends; the coins centre hears it as
 * ACTION_WECHAT_PAY_STATUS_CHANGED (extra_wechat_pay_status = the errCode) and asks the server.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Success, cancel and failure are all sent, so the receiver must tell them apart by the
        // code.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent("com.draveto.module.smartapp.ACTION_WECHAT_PAY_STATUS_CHANGED")
                            .putExtra("extra_wechat_pay_status", resp.errCode));
        }
        finish();
    }
}
