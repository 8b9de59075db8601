package app.syvinex.update;

import c.s.k0;

import java.util.List;

import remotedata.list.PictureItem;

public class PictureListViewModel extends k0 {

    /**
     * Null until assigned; PictureUpdateListener writes through it.
     */
    public c.s.y<List<PictureItem>> pictures;

}
