/*
 * A read-only Gson model; the colour string is passed on exactly as parsed, with no format check
 * here.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A line style from line/line.json: its preview and colour ("#RRGGBB").
 */
public class LineInfo {
    @SerializedName("preview")
    private String preview;

    @SerializedName("color")
    private String color;

    public String getPreview() {
        return preview;
    }

    public String getColor() {
        return color;
    }
}
