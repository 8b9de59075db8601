package app.syvinex.update;

import androidx.lifecycle.ViewModel;

import kotlin.LazyKt;

public final class StickerHistoryViewModel extends ViewModel {

    /**
     * Plain constant 4; this class does not apply it to historyStickers.
     */
    public final int maxItems = 4;

    /**
     * Created by LazyKt.lazy with the shared StickerHistoryInitializer instance.
     */
    public final kotlin.Lazy historyStickers =
            LazyKt.lazy(StickerHistoryInitializer.INSTANCE);
}
