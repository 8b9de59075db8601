/*
 * Gson model of a vip tier code; a missing key keeps INVALID because Gson uses the implicit no-arg
 * constructor, so the field initializer runs.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class BaseVipInfo {
    public static final int INVALID = -1;
    public static final int NON_VIP = 0;
    public static final int AT_LEAST_AD = 1;
    public static final int AT_LEAST_VIP = 2;

    @SerializedName("vip")
    private int vip = INVALID;

    public int getVip() {
        return vip;
    }

    /**
     * Checks equality, not a range: vip 2 makes this false, while isVip covers both 1 and 2.
     */
    public boolean isAtLeastAd() {
        return AT_LEAST_AD == vip;
    }

    public boolean isAtLeastVip() {
        return AT_LEAST_VIP == vip;
    }

    /**
     * True only for 0; INVALID or an unknown code such as 3 gives false here and in isVip.
     */
    public boolean isFree() {
        return vip == NON_VIP;
    }

    public boolean isVip() {
        return isAtLeastAd() || isAtLeastVip();
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
