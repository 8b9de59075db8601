package com.wellevan.shouzhang.data.model;

import d.g.c.u.b_2;

/**
 * Background entry with head, second head, repeat, foot and preview strings plus a free flag. free
 * is a primitive boolean, so it is false when it was never set.
 */
public class BgInfo {

    @b_2("foot")
    private String foot;

    @b_2("free")
    private boolean free;

    @b_2("head")
    private String head;

    @b_2("head2")
    private String head2;

    @b_2("preview")
    private String preview;

    @b_2("repeat")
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
