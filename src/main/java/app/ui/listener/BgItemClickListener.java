/*
 * Handles taps on the background list. A free BgInfo is returned at once through returnBg. Any
 * other first appends a pay-order remark, then goes through the activity's requestUnlock with
 * returnBg as the follow-up. Long clicks are not handled.
 */
package app.ui.listener;

import android.content.Intent;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.data.model.BgInfo;
import com.wellevan.shouzhang.ui.activity.BgActivity;

import app.base.util.adapter.ItemAdapter;

public class BgItemClickListener implements ItemAdapter.ItemClickListener {
    public final BgActivity activity;

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // False leaves the long click unconsumed.
        return false;
    }

    public BgItemClickListener(BgActivity bgActivity) {
        this.activity = bgActivity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        final BgInfo bgInfo = this.activity.bgList.get(position);
        if (bgInfo.isFree()) {
            returnBg(bgInfo);
            return;
        }
        // The remark is the tag and the preview joined by a bar, e.g. preview p gives "bg|p".
        app.support.util.AppUtil.appendPayOrderRemark(String.format("%s|%s", new Object[]{"bg", bgInfo.getPreview()}));
        this.activity.requestUnlock("ad_reward_vip_resource", () -> returnBg(bgInfo));
    }

    public final void returnBg(BgInfo bgInfo) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_BG_HEAD_NAME", bgInfo.getHead());
        intent.putExtra("EXTRA_BG_HEAD2_NAME", bgInfo.getHead2());
        intent.putExtra("EXTRA_BG_FOOT_NAME", bgInfo.getFoot());
        intent.putExtra("EXTRA_BG_REPEAT_NAME", bgInfo.getRepeat());
        // The result is set before finish so the caller receives the four extras with RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
