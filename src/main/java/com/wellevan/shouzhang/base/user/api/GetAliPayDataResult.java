/*
 * Alipay recharge response. The payment URL is exposed only through its getter.
 */
package com.wellevan.shouzhang.base.user.api;

import com.google.gson.annotations.SerializedName;

public class GetAliPayDataResult extends BaseResult {

    @SerializedName("pay_url")
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
