/*
 * Phone pre-check response. pass and register are ints where only 1 reads as true, so any other
 * value, including a missing key, reads as false.
 */
package com.wellevan.shouzhang.base.user.api;

import com.google.gson.annotations.SerializedName;

public class PreCheckResult extends BaseResult {

    // 是否检查通过
    @SerializedName("pass")
    public int pass;
    // 是否已经注册
    @SerializedName("register")
    public int register;
    @SerializedName("now_ts")
    public long now_ts;

    public boolean isCheckPass() {
        return pass == 1;
    }

    public boolean isRegistered() {
        return register == 1;
    }
}
