/*
 * Item click handler for the hand grid. Free items are applied at once. Non-free items first
 * record an "icon|<preview>" pay-order remark and call requestUnlock, and they are applied only
 * from its callback. Long clicks are not handled.
 */
package app.shop.password;

import android.content.Intent;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.data.model.HandInfo;

import java.util.HashMap;

import app.base.util.adapter.ItemAdapter;
import app.support.util.AppUtil;

public class HandItemClickListener implements ItemAdapter.ItemClickListener {
    public final HandFragment fragment;

    public HandItemClickListener(HandFragment handFragment) {
        this.fragment = handFragment;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        HandInfo info = this.fragment.handList.get(position);
        if (!info.isFree()) {
            AppUtil.appendPayOrderRemark(String.format("%s|%s", "icon", info.getPreview()));
            this.fragment.activity.requestUnlock("ad_reward_vip_resource", () -> {
                applyHand(info);
            });
        } else {
            applyHand(info);
        }

    }

    /**
     * Logs an analytics event named with the item's preview, then returns the item as Gson JSON
     * with paint type EXTRA_PAINT_TYPE_HAND as RESULT_OK. Finishing the activity ends the picker,
     * so this must be the last step.
     */
    public final void applyHand(HandInfo info) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", info.getPreview());
        this.fragment.analytics.onEvent("um_event_pattern", map);
        Intent intent = new Intent();
        intent.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_HAND");
        intent.putExtra("EXTRA_PAINT_DATA", AppUtil.getGson().toJson(info));
        this.fragment.activity.setResult(Activity.RESULT_OK, intent);
        this.fragment.activity.finish();
    }
}
