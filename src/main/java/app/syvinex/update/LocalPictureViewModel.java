package app.syvinex.update;

import c.s.k0;

import com.wellevan.shouzhang.data.model.LocalPicture;

import java.util.ArrayList;
import java.util.List;

public final class LocalPictureViewModel extends k0 {
    public final int maxItems = 4;

    /**
     * Starts empty and is never replaced, only changed in place; maxItems is 4.
     */
    public final List<LocalPicture> pictures = new ArrayList<>();
}
