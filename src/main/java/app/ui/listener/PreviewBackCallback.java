/*
 * BaseActivity.Callback for the preview screen whose onApply only calls MediaUtils.openSyncData
 * with the activity's self2, the same as the accounts list callback.
 */
package app.ui.listener;

import app.base.util.MediaUtils;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;
import app.base.BaseActivity;

public final class PreviewBackCallback implements BaseActivity.Callback {
    public final PreviewActivity activity;

    public PreviewBackCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApply() {
        MediaUtils.openSyncData(activity.self2);
    }
}
