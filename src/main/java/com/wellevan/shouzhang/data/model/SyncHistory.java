/*
 * A read-only Gson model of one backup row. id and fileSize are boxed and stay null when absent,
 * while createTs is a primitive long that falls back to 0, the epoch, when its key is missing.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One cloud backup of the user: the zip's file name in the storage space, its size in bytes and
 * when the server recorded it (ms).
 */
public class SyncHistory {
    @SerializedName("id")
    private Long id;

    @SerializedName("filename")
    private String filename;

    @SerializedName("file_size")
    private Long fileSize;

    @SerializedName("create_ts")
    private long createTs;

    public Long getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public long getCreateTs() {
        return createTs;
    }
}
