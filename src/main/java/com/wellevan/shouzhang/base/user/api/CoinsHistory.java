package com.wellevan.shouzhang.base.user.api;

import app.support.util.d_2;
import com.google.gson.annotations.SerializedName;

public class CoinsHistory {

    @SerializedName("name")
    public String name;
    @SerializedName("change_ts")
    public long changeTs;
    @SerializedName("coins")
    public int coins;

    /**
     * changeTs is treated as seconds and scaled to milliseconds, so 5 becomes 5000.
     */
    public String displayChangeTs() {
        return d_2.w(changeTs * 1000);
    }
}
