/*
 * WeChat recharge response that holds the payment request parameters. timestamp is a boxed
 * Integer, so it stays null rather than zero when the key is absent.
 */
package com.wellevan.shouzhang.base.user.api;

import com.google.gson.annotations.SerializedName;

public class GetWeChatPayDataResult extends BaseResult {

    // appid
    @SerializedName("appid")
    public String appid;
    // 商户号
    @SerializedName("partnerid")
    public String partnerId;
    //预支付交易会话ID
    @SerializedName("prepayid")
    public String prepayId;
    //扩展字段
    @SerializedName("package")
    public String packageValue;
    //随机数
    @SerializedName("noncestr")
    public String nonceStr;
    //时间戳
    @SerializedName("timestamp")
    public Integer timestamp;
    //签名
    @SerializedName("sign")
    public String sign;
}
