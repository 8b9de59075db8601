/*
 * Display and selection wrapper for one FileCover.Cover, or for a local-image choice from local()
 * with no Cover behind it. The Cover constructor marks default covers as used and sets isVip to
 * the inverse of free; the local constructor forces isVip. Display name, simple name, file name
 * and isDefault check isLocal first, so they never read the null cover.
 */
package com.wellevan.shouzhang.data.model;

import com.wellevan.shouzhang.InitApp;

import app.base.util.MediaUtils;

import java.io.File;

public class CoverInfo {
    private FileCover.Cover cover;

    private boolean isLocal;

    /**
     * 本地文件
     */
    private String localFilePath;

    private boolean isUsed;

    private boolean isVip;

    public CoverInfo(FileCover.Cover cover) {
        this.cover = cover;
        if (cover.getDefault()) {
            isUsed = true;
        }
        isVip = !cover.getFree();
    }

    /**
     * Private and called only by local(); cover stays null and localFilePath stays null until
     * setLocalFilePath.
     */
    private CoverInfo(boolean isLocal) {
        this.isLocal = isLocal;
        if (this.isLocal) {
            isVip = true;
        }
    }

    public static CoverInfo local() {
        return new CoverInfo(true);
    }

    public String getDisplayName() {
        if (isLocal) {
            return "本地图片";
        }

        String title = cover.getTitle();
        // A default cover gets a suffix, e.g. title Kraft becomes Kraft（默认）, while getSimpleName
        // returns only 默认 for it.
        return cover.getDefault() ? String.format("%s（%s）", title, "默认") : title;
    }

    public File getFile() {
        // Resolves getFileName inside the cover asset folder through MediaUtils, using the app
        // context from InitApp.
        return MediaUtils.getAssetFile(InitApp.context, "cover", getFileName());
    }

    public String getFileName() {
        return isLocal ? "" : cover.getFileName();
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getPreviewPath() {
        return String.format("file:///android_asset/cover/%s", cover.getPreview());
    }

    public String getSimpleName() {
        if (isLocal) {
            return "本地图片";
        }

        if (cover.getDefault()) {
            return "默认";
        }

        return cover.getTitle();
    }

    public boolean isDefault() {
        return isLocal ? false : cover.getDefault();
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
