/*
 * Phone login response with user and device details. A status of 422 makes needVerifyCode() true,
 * and because isSuccessful() checks for 200, such a response is never also successful.
 */
package com.wellevan.shouzhang.base.user.api;

import com.google.gson.annotations.SerializedName;

public class LoginResult extends BaseResult {

    @SerializedName("now_ts")
    public long now_ts;
    @SerializedName("device_uuid")
    public String device_uuid;
    @SerializedName("user_id")
    public long user_id;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("phone_num")
    public String phone_num;
    @SerializedName("head_img_url")
    public String head_img_url;
    @SerializedName("create_ts")
    public long create_ts;

    public boolean needVerifyCode() {
        return status_code == 422;
    }
}
