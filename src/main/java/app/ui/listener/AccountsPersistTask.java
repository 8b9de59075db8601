/*
 * The save step for the account editor. It updates the activity's accounts with title, timestamp,
 * private flag and a newly rendered preview, then saves the accounts and the layer document under
 * the account UUID, and finally sends analytics events. Failures are not thrown. They are stored
 * in activity.saveError, which is cleared at the start of each run, for a later step to read.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.util.Log;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import java.util.HashMap;
import com.blankj.utilcode.util.LogUtils;

/**
 * Saves the accounts metadata and the layer document, then sends the analytics events.
 */
public final class AccountsPersistTask implements Runnable{

    private final EditAccountsActivity activity;
    private final String title;
    private final Boolean privateType;

    public AccountsPersistTask(EditAccountsActivity activity, String title, Boolean privateType) {
        this.activity = activity;
        this.title = title;
        this.privateType = privateType;
    }

    @Override
    public final void run() {
        // 持久化存储
        this.activity.saveError = null;
        try {
            // A null or empty title keeps the stored title.
            if (!TextUtils.isEmpty(this.title))
                this.activity.accounts.setTitle(this.title);
            this.activity.accounts.setUpdateTs(System.currentTimeMillis());
            this.activity.accounts.setPrivateType(this.privateType);
            // The preview is rendered before saveAccounts, so the saved accounts already hold it.
            // It is keyed by the same UUID as the layers.
            this.activity.accounts.setPreview(this.activity.layerDocument.savePreview(this.activity.self2, this.activity.accounts.getUUID()));
            this.activity.accounts.saveAccounts();
            // The layers are saved under the same UUID that EditAccountsInitTask loads from.
            this.activity.layerDocument.save(this.activity.self2, this.activity.accounts.getUUID());
            // 统计
            if (this.activity.loadedPageCount != this.activity.layerDocument.pageCount) {
                HashMap<String, Object> eventClick = new HashMap<>();
                eventClick.put("page_counts", this.activity.layerDocument.pageCount);
                this.activity.analytics.onEvent("um_event_page_counts", eventClick);
            }
            String eventName;
            // Reads the private flag after setPrivateType, so the event matches the value just
            // saved.
            if (this.activity.accounts.isPrivate()) {
                eventName = "um_event_save_to_private";
            } else {
                eventName = "um_event_save_to_public";
            }
            this.activity.analytics.onEvent(eventName);
        } catch (Exception e) {
            LogUtils.log(Log.ERROR, EditAccountsActivity.TAG, "加载手帐本数据失败");
            this.activity.saveError = e;
        }
    }
}
