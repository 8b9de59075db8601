/*
 * Callback holding an activity and a RemoteData item; onApply hands the item to the activity's
 * applyRemoteData. The activity is cast to StickerActivity3 at that point, so any other
 * SimpleActivity makes onApply throw ClassCastException.
 */
package app.shop.password;

import app.base.SimpleActivity;
import com.wellevan.shouzhang.ui.activity.StickerActivity3;
import app.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import remotedata.list.RemoteData;

public final class ResourceRewardCallback implements BaseActivity.Callback {

    public final SimpleActivity activity;
    public final RemoteData remoteData;

    public ResourceRewardCallback(SimpleActivity simpleActivity, RemoteData remoteData) {
        this.activity = simpleActivity;
        this.remoteData = remoteData;
    }

    @Override
    public final void onApply() {
        SimpleActivity simpleActivity = this.activity;
        RemoteData remoteData = this.remoteData;
        // Throws, naming $remoteData, if the stored item is null, before the activity is cast or
        // called.
        Intrinsics.checkNotNullParameter(remoteData, "$remoteData");
        ((StickerActivity3) simpleActivity).applyRemoteData(remoteData);
    }
}
