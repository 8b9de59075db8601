/*
 * Gson fills every field by its JSON key, and only coins has a setter, so it is the one value
 * changed after parsing. getId and getCoins implement IGoodsInfo, while getVip must come from
 * BaseVipInfo, since this class does not declare it.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A hair item of syvinex/syvinex.json: the layer image (path), its previews and name; the vip
 * level comes from BaseVipInfo and the coin price from the goods config.
 */
public class HairInfo extends BaseVipInfo implements IGoodsInfo {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("path")
    private String path;

    @SerializedName("preview")
    private String preview;

    @SerializedName("preview_mini")
    private String previewMini;

    /**
     * Reads as 0 when the JSON has no coins key, until setCoins replaces it.
     */
    @SerializedName("coins")
    private int coins;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPreview() {
        return preview;
    }

    public String getPreviewMini() {
        return previewMini;
    }

    @Override
    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
