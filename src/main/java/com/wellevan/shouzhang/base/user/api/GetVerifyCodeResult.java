/*
 * SMS code response that carries the returned code and the server timestamp.
 */
package com.wellevan.shouzhang.base.user.api;

import com.google.gson.annotations.SerializedName;

public class GetVerifyCodeResult extends BaseResult {

    @SerializedName("verify_code")
    public String verify_code;
    @SerializedName("now_ts")
    public long now_ts;
}
