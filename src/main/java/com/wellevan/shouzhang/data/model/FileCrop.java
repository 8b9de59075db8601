/*
 * Gson fills cropList from the crop_list key; it stays null when the key is missing from the JSON.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the crop_list entries of crop/crop.json.
 */
public class FileCrop {
    @SerializedName("crop_list")
    private List<CropInfo> cropList;

    public List<CropInfo> getCropList() {
        return cropList;
    }
}
