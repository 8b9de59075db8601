/*
 * Gson model of the WeChat recharge reply, holding the fields needed to start a WeChat payment;
 * timestamp is a boxed Integer, so it stays null when the server leaves it out.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

public class WechatPayResponse extends BaseResponse {
    @SerializedName("appid") public String appId;
    @SerializedName("partnerid") public String partnerId;
    @SerializedName("prepayid") public String prepayId;
    @SerializedName("package") public String packageName;
    @SerializedName("noncestr") public String nonceStr;
    @SerializedName("timestamp") public Integer timestamp;
    @SerializedName("sign") public String sign;
}
