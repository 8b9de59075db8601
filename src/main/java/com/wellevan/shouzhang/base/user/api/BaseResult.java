/*
 * Common response fields. A call counts as successful only when status_code equals 200.
 */
package com.wellevan.shouzhang.base.user.api;

import com.google.gson.annotations.SerializedName;

public class BaseResult {

    @SerializedName("status_code")
    public int status_code;
    @SerializedName("desc")
    public String desc;

    public boolean isSuccessful() {
        return status_code == 200;
    }
}
