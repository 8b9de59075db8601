/*
 * Gson root for a background list; bgList is null, not empty, when bg_list is missing.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileBg {

    @SerializedName("bg_list")
    private List<BgInfo> bgList;

    public List<BgInfo> getBgList() {
        return bgList;
    }

    public void setBgList(List<BgInfo> bgList) {
        this.bgList = bgList;
    }
}
