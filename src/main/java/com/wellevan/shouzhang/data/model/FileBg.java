package com.wellevan.shouzhang.data.model;

import d.g.c.u.b_2;

import java.util.List;

/**
 * Holds the bg_list entries; the list is null until it is set.
 */
public class FileBg {

    @b_2("bg_list")
    private List<BgInfo> bgList;

    public List<BgInfo> getBgList() {
        return bgList;
    }

    public void setBgList(List<BgInfo> bgList) {
        this.bgList = bgList;
    }
}
