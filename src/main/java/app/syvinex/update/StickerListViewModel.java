package app.syvinex.update;

import c.s.k0;

import java.util.List;

import remotedata.list.PictureItem;

public class StickerListViewModel extends k0 {

    /**
     * Null until assigned; StickerUpdateListener writes through it.
     */
    public c.s.y<List<PictureItem>> pictures;

}
