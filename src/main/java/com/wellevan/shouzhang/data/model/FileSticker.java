package com.wellevan.shouzhang.data.model;

import d.g.c.u.b_2;

import java.util.List;

public class FileSticker {

    @b_2("sticker_list")
    private List<StickerList> stickerList;

    public List<StickerList> getStickerList() {
        return stickerList;
    }

    public void setStickerList(List<StickerList> stickerList) {
        this.stickerList = stickerList;
    }

    /**
     * One sticker category with its dir and two name lists, list and listVip. Either list may be
     * null, and nothing here merges them or checks for duplicate names.
     */
    public static class StickerList {

        @b_2("category")
        private String category;

        @b_2("dir")
        private String dir;

        @b_2("list")
        private List<String> list;

        @b_2("list_vip")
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
