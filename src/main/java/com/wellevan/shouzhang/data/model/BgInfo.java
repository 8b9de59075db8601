/*
 * Gson model of one background entry: a preview plus head, head2, repeat and foot image names, the
 * same four slots that AccountsDataFile.IBgGenerator holds as file names.
 */
package com.wellevan.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class BgInfo {

    @SerializedName("foot")
    private String foot;

    /**
     * Primitive boolean, so an absent free key reads as false.
     */
    @SerializedName("free")
    private boolean free;

    @SerializedName("head")
    private String head;

    /**
     * Independent of head; either may be null when its key is missing.
     */
    @SerializedName("head2")
    private String head2;

    @SerializedName("preview")
    private String preview;

    @SerializedName("repeat")
    private String repeat;

    public String getFoot() {
        return foot;
    }

    public String getHead() {
        return head;
    }

    public String getHead2() {
        return head2;
    }

    public String getPreview() {
        return preview;
    }

    public String getRepeat() {
        return repeat;
    }

    public boolean isFree() {
        return free;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHead2(String head2) {
        this.head2 = head2;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }
}
