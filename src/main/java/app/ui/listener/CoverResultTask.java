/*
 * Finishes the cover-picking activity once a cover image file exists. It reads the slot that
 * CoverBitmapTask fills, stores that file's path on the CoverInfo, returns the cover as JSON with
 * RESULT_OK, and records an analytics event. If the slot is still null, nothing happens and the
 * activity stays open.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;

import com.wellevan.shouzhang.data.model.CoverInfo;

import app.support.util.AppUtil;

import java.io.File;
import java.util.HashMap;

public final class CoverResultTask implements Runnable {

    private final CoverItemClickListener resultCallback;
    private final File[] files;
    private final CoverInfo cover;

    public CoverResultTask(CoverItemClickListener resultCallback, File[] files, CoverInfo cover) {
        this.resultCallback = resultCallback;
        this.files = files;
        this.cover = cover;
    }

    @Override
    public final void run() {
        File[] result = this.files;
        // 关闭封面编辑页面
        {
            //noinspection ConstantConditions
            if (result[0] != null) {
                String imgFile = result[0].getAbsolutePath();
                cover.setLocalFilePath(imgFile);
                Intent intent = new Intent();
                // The local path is set before serializing, so the JSON the caller receives under
                // "extra_cover_data" includes it.
                intent.putExtra("extra_cover_data", AppUtil.getGson().toJson(cover));
                resultCallback.activity.setResult(Activity.RESULT_OK, intent);
                resultCallback.activity.finish();
                HashMap<String, Object> eventClick = new HashMap<>();
                eventClick.put("key", "local");
                // This is sent after finish(), and is tagged with key "local" for this path.
                resultCallback.activity.analytics.onEvent("um_event_cover", eventClick);
            }
        }

    }
}
