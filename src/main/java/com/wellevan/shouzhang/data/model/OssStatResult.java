/*
 * Both sizes are primitive longs, so a missing key reads as 0 rather than null; for example, an
 * empty answer shows 0 of 0 bytes used.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's storage space for one workspace, in bytes.
 */
public class OssStatResult extends AbstractBaseData {
    @SerializedName("total_size")
    private long totalSize;

    @SerializedName("used_size")
    private long usedSize;

    public long getTotalSize() {
        return totalSize;
    }

    public long getUsedSize() {
        return usedSize;
    }
}
