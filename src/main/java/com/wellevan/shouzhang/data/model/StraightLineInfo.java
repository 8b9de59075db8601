/*
 * A read-only Gson model like LineInfo, plus a dotted flag; a missing dotted key parses as false,
 * so a style is solid unless the JSON says otherwise.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A straight-line style from straight/straight.json: its preview, colour ("#RRGGBB") and whether
 * it is dotted.
 */
public class StraightLineInfo {
    @SerializedName("preview")
    private String preview;

    @SerializedName("color")
    private String color;

    @SerializedName("dotted")
    private boolean dotted;

    public String getPreview() {
        return preview;
    }

    public String getColor() {
        return color;
    }

    public boolean isDotted() {
        return dotted;
    }
}
