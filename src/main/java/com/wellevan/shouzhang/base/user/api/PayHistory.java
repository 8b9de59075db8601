/*
 * One purchase entry: the days recharged and the purchase timestamp.
 */
package com.wellevan.shouzhang.base.user.api;

import com.google.gson.annotations.SerializedName;

public class PayHistory {

    @SerializedName("recharge_days")
    public int recharge_days;
    @SerializedName("buy_ts")
    public long buy_ts;
}
