package app.syvinex.update;

import c.s.k0;

import app.pay.api.UserPrefs;

public final class StickerHistoryViewModel extends k0 {

    /**
     * Plain constant 4; this class does not apply it to historyStickers.
     */
    public final int maxItems = 4;

    /**
     * Created through UserPrefs.lazy with the shared StickerHistoryInitializer instance.
     */
    public final e.d_2 historyStickers =
            UserPrefs.lazy(StickerHistoryInitializer.INSTANCE);
}
