/*
 * Response that carries the WeChat app id configured on the server.
 */
package com.wellevan.shouzhang.base.user.api;

import com.google.gson.annotations.SerializedName;

public class QueryWechatConfigResult extends BaseResult {
    @SerializedName("appid")
    public String appid;
}
