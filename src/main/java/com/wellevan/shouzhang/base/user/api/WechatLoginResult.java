/*
 * WeChat login response. Its fields match LoginResult except that the nickname key is
 * wechat_nickname, and it has no verify-code check, so only isSuccessful() applies.
 */
package com.wellevan.shouzhang.base.user.api;

import com.google.gson.annotations.SerializedName;

public class WechatLoginResult extends BaseResult {

    @SerializedName("now_ts")
    public long now_ts;
    @SerializedName("device_uuid")
    public String device_uuid;
    @SerializedName("user_id")
    public long user_id;
    @SerializedName("phone_num")
    public String phone_num;
    @SerializedName("wechat_nickname")
    public String wechatNickname;
    @SerializedName("head_img_url")
    public String head_img_url;
    @SerializedName("create_ts")
    public long create_ts;
}
