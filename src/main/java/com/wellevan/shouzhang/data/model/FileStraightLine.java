/*
 * Gson root for a line_list array read as StraightLineInfo entries; the key matches FileLine's,
 * and only the element type differs.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileStraightLine {

    @SerializedName("line_list")
    private List<StraightLineInfo> lineInfo;

    public List<StraightLineInfo> getLineList() {
        return lineInfo;
    }

    public void setLineList(List<StraightLineInfo> lineInfo) {
        this.lineInfo = lineInfo;
    }
}
