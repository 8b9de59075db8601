/*
 * The Gson answer for the backup list. All three fields are boxed, so a missing list or size reads
 * as null, and callers must check before iterating or unboxing.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's backups, newest first, with the used and total storage space in bytes.
 */
public class SyncHistoryListResult extends AbstractBaseData {
    @SerializedName("record_list")
    private List<SyncHistory> recordList;

    @SerializedName("used_size")
    private Long usedSize;

    @SerializedName("total_size")
    private Long totalSize;

    public List<SyncHistory> getRecordList() {
        return recordList;
    }

    public Long getUsedSize() {
        return usedSize;
    }

    public Long getTotalSize() {
        return totalSize;
    }
}
