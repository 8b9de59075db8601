/*
 * Gson fills all six fields by key, but only exists is exposed here; a reply without that key
 * reads as false, which means a new record.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to recording a backup: the record (same fields as SyncHistory, so the preview screen
 * reads either) and whether the same backup was already recorded. Status 500: no space left.
 */
public class SyncHistoryResult extends AbstractBaseData {
    @SerializedName("exists")
    private boolean exists;

    @SerializedName("id")
    private Long id;

    @SerializedName("filename")
    private String filename;

    @SerializedName("file_size")
    private Long fileSize;

    @SerializedName("create_ts")
    private long createTs;

    public boolean isExists() {
        return exists;
    }
}
