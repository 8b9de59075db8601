/*
 * Gson root for the hand_list array of HandInfo entries; the list stays null when the key is
 * absent.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileHand {

    @SerializedName("hand_list")
    private List<HandInfo> handInfo;

    public List<HandInfo> getHandList() {
        return handInfo;
    }

    public void setHandList(List<HandInfo> data) {
        this.handInfo = data;
    }
}
