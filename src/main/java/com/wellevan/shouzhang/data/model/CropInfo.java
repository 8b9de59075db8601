/*
 * Gson model of one crop choice: a Boolean free flag plus img, path and preview strings, each null
 * when its key is absent.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class CropInfo {
    /**
     * Boxed, so an absent key gives null, unlike a primitive false.
     */
    @SerializedName("free")
    private Boolean free;

    /**
     * CropOption treats a null or empty img as a shape crop.
     */
    @SerializedName("img")
    private String img;

    @SerializedName("path")
    private String path;

    @SerializedName("preview")
    private String preview;

    public Boolean getFree() {
        return free;
    }

    public String getImg() {
        return img;
    }

    public String getPath() {
        return path;
    }

    public String getPreview() {
        return preview;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
