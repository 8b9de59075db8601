package app.pay.api;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the WeChat config query, carrying only the app id.
 */
public class WechatConfigResponse extends BaseResponse {
    @SerializedName("appid") public String appId;
}
