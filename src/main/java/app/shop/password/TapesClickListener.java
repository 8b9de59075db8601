/*
 * Returns the chosen tape to the calling activity. A free tape is returned at once. Any other tape
 * first adds a pay-order remark and goes through host.activity.requestUnlock with returnTape as
 * the callback. returnTape logs um_event_tape, puts the tape as Gson JSON with the tapes paint
 * type into a RESULT_OK intent, and finishes the activity.
 */
package app.shop.password;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.data.model.TapesInfo;

import java.util.HashMap;

import app.base.util.adapter.ItemAdapter.ItemClickListener;
import app.support.util.AppUtil;

public class TapesClickListener implements ItemClickListener {
    public final TapesFragment host;

    public TapesClickListener(TapesFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // position indexes host.tapesList directly, so that list must match the adapter's order.
        TapesInfo tapesInfo = host.tapesList.get(position);

        if (!tapesInfo.isFree()) {
            // For a tape whose preview is p, the remark is "tape|p".
            AppUtil.appendPayOrderRemark(String.format("%s|%s", "tape", tapesInfo.getPreview()));
            // The lambda captures this tapesInfo, so the tape returned after unlocking is the one
            // that was tapped.
            host.activity.requestUnlock("ad_reward_vip_resource", () -> returnTape(tapesInfo));
        } else {
            returnTape(tapesInfo);
        }
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    public final void returnTape(TapesInfo tapesInfo) {
        // um_event_tape
        HashMap<String, Object> data = new HashMap<>();
        data.put("name", tapesInfo.getPreview());
        host.analytics.onEvent("um_event_tape", data);

        Intent intent = new Intent();
        intent.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_TAPES");
        intent.putExtra("EXTRA_PAINT_DATA", AppUtil.getGson().toJson(tapesInfo));
        host.activity.setResult(Activity.RESULT_OK, intent);
        host.activity.finish();
    }

}
