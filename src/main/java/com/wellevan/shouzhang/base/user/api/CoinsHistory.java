/*
 * One coin change entry. change_ts is in seconds, so displayChangeTs multiplies it by 1000 before
 * formatting; for example, 5 becomes 5000 ms.
 */
package com.wellevan.shouzhang.base.user.api;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

public class CoinsHistory {

    @SerializedName("name")
    public String name;
    @SerializedName("change_ts")
    public long changeTs;
    @SerializedName("coins")
    public int coins;

    public String displayChangeTs() {
        return TimeUtils.millis2String(changeTs * 1000);
    }
}
