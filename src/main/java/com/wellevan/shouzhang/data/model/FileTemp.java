/*
 * Gson fills tempList from the temp_list key; it stays null when the key is missing from the JSON.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the temp_list entries of temp/temp.json.
 */
public class FileTemp {
    @SerializedName("temp_list")
    private List<TempInfo> tempList;

    public List<TempInfo> getTempList() {
        return tempList;
    }
}
