/*
 * Gson model of one entry in FileSyviNex's clothes_list; extending BaseVipInfo means the same JSON
 * object also supplies the vip tier, and IGoodsInfo exposes id and coins. FileSyviNex.injectCoins
 * uses getId as the lookup key and setCoins to write the result.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class ClothesInfo extends BaseVipInfo implements IGoodsInfo {

    /**
     * above_path and below_path are two independent path strings, null when absent.
     */
    @SerializedName("above_path")
    private String abovePath;

    @SerializedName("below_path")
    private String belowPath;

    /**
     * Primitive int, so it is 0 until set. FileSyviNex.injectCoins overwrites it when the goods
     * config has this id.
     */
    @SerializedName("coins")
    private int coins;

    /**
     * Lookup key for injectCoins; an entry whose id is not a key in the goods config keeps the
     * coins read from JSON.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("preview")
    private String preview;

    /**
     * A second preview image name, independent of preview.
     */
    @SerializedName("preview_mini")
    private String previewMini;

    public String getAbovePath() {
        return abovePath;
    }

    public String getBelowPath() {
        return belowPath;
    }

    @Override
    public int getCoins() {
        return coins;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPreview() {
        return preview;
    }

    public String getPreviewMini() {
        return previewMini;
    }

    public void setAbovePath(String abovePath) {
        this.abovePath = abovePath;
    }

    public void setBelowPath(String belowPath) {
        this.belowPath = belowPath;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setPreviewMini(String previewMini) {
        this.previewMini = previewMini;
    }
}
