/*
 * Handles taps on the cover list. A VIP cover records a pay-order remark and passes through
 * requestUnlock before returnCover; others go straight to returnCover. returnCover either sends
 * the chosen cover back as Gson JSON and finishes, or, for the local entry, lets the user pick an
 * image. The crop path then goes to a background task and a result task that share one File slot.
 */
package app.ui.listener;

import android.content.Intent;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.wellevan.shouzhang.data.model.CoverInfo;
import com.wellevan.shouzhang.ui.activity.CoverListActivity;

import app.base.util.MediaUtils;
import app.base.util.UiHelper;
import app.base.util.adapter.ItemAdapter;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class CoverItemClickListener implements ItemAdapter.ItemClickListener {
    public final CoverListActivity activity;

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

    public CoverItemClickListener(CoverListActivity coverListActivity) {
        this.activity = coverListActivity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        final CoverInfo coverInfo = this.activity.coverList.get(position);
        if (coverInfo.isVip()) {
            // Local covers are tagged "cover|local"; others use the file name, e.g. a.png gives
            // "cover|a.png".
            app.support.util.AppUtil.appendPayOrderRemark(coverInfo.isLocal() ? String.format("%s|%s", new Object[]{"cover", "local"}) : String.format("%s|%s", new Object[]{"cover", coverInfo.getFileName()}));
            this.activity.requestUnlock("ad_reward_vip_resource", () -> returnCover(coverInfo));
            return;
        }
        returnCover(coverInfo);
    }

    public final void returnCover(final CoverInfo coverInfo) {
        if (!coverInfo.isLocal()) {
            // The analytics key drops ".png", e.g. a.png becomes a; replace removes every
            // occurrence.
            String coverName = coverInfo.getFileName().replace(".png", "");
            Intent intent = new Intent();
            intent.putExtra("extra_cover_data", app.support.util.AppUtil.getGson().toJson(coverInfo));
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("key", coverName);
            // finish does not end this method, so the event still fires after it.
            this.activity.analytics.onEvent("um_event_cover", hashMap);
            return;
        }
        MediaUtils.pickImageWithPermission(this.activity.self2, 500, 554, 0, 0, true, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(List<LocalMedia> list) {
                String cutPath = list.get(0).getCutPath();
                LogUtils.d(CoverListActivity.TAG, cutPath);
                // The one-element array gives both tasks a shared, writable slot for the resulting
                // file, since captured locals cannot be reassigned.
                final File[] fileArr = new File[]{null};
                UiHelper.runAsync(CoverItemClickListener.this.activity.self2, new CoverBitmapTask(CoverItemClickListener.this, cutPath, fileArr), new CoverResultTask(CoverItemClickListener.this, fileArr, coverInfo));
            }
        });
    }
}
