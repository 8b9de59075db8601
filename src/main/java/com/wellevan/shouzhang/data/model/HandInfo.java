/*
 * A read-only Gson model; free defaults to false and files to null when their keys are missing
 * from the JSON.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A hand-brush pattern from hand/hand.json: its preview, the brush images and a free flag.
 */
public class HandInfo {
    @SerializedName("free")
    private boolean free;

    @SerializedName("preview")
    private String preview;

    /**
     * Paths of the brush images, in JSON order.
     */
    @SerializedName("files")
    private List<String> files;

    public boolean isFree() {
        return free;
    }

    public String getPreview() {
        return preview;
    }

    public List<String> getFiles() {
        return files;
    }
}
