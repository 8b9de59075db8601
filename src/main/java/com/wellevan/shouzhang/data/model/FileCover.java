/*
 * Gson root holding the cover_list array of Cover entries; each Cover maps the file, free,
 * preview, title and default keys. CoverInfo wraps these entries and unboxes getDefault and
 * getFree.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileCover {

    /**
     * The field is named cover but the getter and setter say CoverList; Gson goes by the
     * annotation, so only the key matters for parsing.
     */
    @SerializedName("cover_list")
    private List<Cover> cover;

    public List<Cover> getCoverList() {
        return cover;
    }

    public void setCoverList(List<Cover> cover) {
        this.cover = cover;
    }

    public static class Cover {

        @SerializedName("file")
        private String fileName;

        @SerializedName("free")
        private Boolean free;

        @SerializedName("preview")
        private String preview;

        @SerializedName("title")
        private String title;

        /**
         * default is a Java keyword, so the field needs another name; Boolean leaves it null when
         * the key is absent.
         */
        @SerializedName("default")
        private Boolean isDefault;

        public Boolean getDefault() {
            return isDefault;
        }

        public String getFileName() {
            return fileName;
        }

        public Boolean getFree() {
            return free;
        }

        public String getPreview() {
            return preview;
        }

        public String getTitle() {
            return title;
        }

        public void setDefault(Boolean aDefault) {
            isDefault = aDefault;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFree(Boolean free) {
            this.free = free;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
