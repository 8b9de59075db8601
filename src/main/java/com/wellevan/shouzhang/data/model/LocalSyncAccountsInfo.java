/*
 * Only preview has a setter, so it is the one value replaced after the row is read; updateTs is a
 * boxed Long and may be null.
 */
package com.wellevan.shouzhang.data.model;

/**
 * A journal inside a downloaded backup (a row of its accounts_db.json).
 */
public class LocalSyncAccountsInfo {
    private String title;
    private String preview;
    private Long updateTs;

    public String getTitle() {
        return title;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public Long getUpdateTs() {
        return updateTs;
    }
}
