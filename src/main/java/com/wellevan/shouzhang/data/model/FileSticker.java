/*
 * Gson root for stickers grouped by category: each StickerList names a category and a dir string
 * and holds two string lists, list and list_vip.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileSticker {

    @SerializedName("sticker_list")
    private List<StickerList> stickerList;

    public List<StickerList> getStickerList() {
        return stickerList;
    }

    public void setStickerList(List<StickerList> stickerList) {
        this.stickerList = stickerList;
    }

    public static class StickerList {

        @SerializedName("category")
        private String category;

        /**
         * Kept as a raw string; nothing here joins it with the list entries.
         */
        @SerializedName("dir")
        private String dir;

        /**
         * list and list_vip are separate lists; this class neither merges nor deduplicates them,
         * so one name may appear in both.
         */
        @SerializedName("list")
        private List<String> list;

        @SerializedName("list_vip")
        private List<String> listVip;

        public String getCategory() {
            return category;
        }

        public String getDir() {
            return dir;
        }

        public List<String> getList() {
            return list;
        }

        public List<String> getListVip() {
            return listVip;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public void setListVip(List<String> listVip) {
            this.listVip = listVip;
        }
    }
}
