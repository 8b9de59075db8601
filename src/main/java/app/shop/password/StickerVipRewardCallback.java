/*
 * Unlock callback for a VIP-only sticker pack. When onApply runs it applies the stored RemoteData
 * through the activity, which must be a StickerActivity3, or the cast fails.
 */
package app.shop.password;

import com.wellevan.shouzhang.ui.activity.StickerActivity3;

import app.base.SimpleActivity;
import remotedata.list.RemoteData;
import app.base.BaseActivity;

public final class StickerVipRewardCallback implements BaseActivity.Callback {
    public final SimpleActivity activity;
    public final RemoteData remoteData;

    public StickerVipRewardCallback(
        final SimpleActivity activity,
        final RemoteData remoteData
    ) {
        this.activity = activity;
        this.remoteData = remoteData;
    }

    @Override
    public final void onApply() {
        ((StickerActivity3) activity).applyRemoteData(remoteData);
    }
}
