/*
 * Gson model of the WeChat login reply; WechatLoginCallback stores its userId, deviceUuid,
 * wechatNickname, headImgUrl and createTs.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

public class WechatLoginResponse extends BaseResponse {
    @SerializedName("user_id")
    public long userId;

    @SerializedName("phone_num")
    public String phoneNum;
    @SerializedName("device_uuid")
    public String deviceUuid;
    @SerializedName("wechat_nickname")
    public String wechatNickname;
    @SerializedName("head_img_url")
    public String headImgUrl;
    @SerializedName("now_ts")
    public long nowTs;
    @SerializedName("create_ts")
    public long createTs;
}
