/*
 * Gson root for a line_list array of LineInfo; FileStraightLine reads the same key name into
 * StraightLineInfo instead.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileLine {

    @SerializedName("line_list")
    private List<LineInfo> lineInfo;

    public List<LineInfo> getLineList() {
        return lineInfo;
    }

    public void setLineList(List<LineInfo> lineInfo) {
        this.lineInfo = lineInfo;
    }
}
