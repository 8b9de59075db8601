/*
 * A read-only Gson model. A missing vip key parses as false, so such a template counts as free;
 * url and md5 are null when the entry has no such keys.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A journal template from temp/temp.json (or the online index): title, cover asset, VIP flag and
 * its zip on the server (url, md5).
 */
public class TempInfo {
    @SerializedName("title")
    private String title;

    @SerializedName("cover")
    private String cover;

    @SerializedName("vip")
    private boolean vip;

    @SerializedName("url")
    private String url;

    @SerializedName("md5")
    private String md5;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public boolean isVip() {
        return vip;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
