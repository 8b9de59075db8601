/*
 * Turns a tap on a straight-line grid item into the screen's result. It logs the item's preview
 * under um_event_line, serializes the StraightLineInfo to JSON with the app Gson, returns it with
 * RESULT_OK and the straight-line paint type, and finishes the activity.
 */
package app.shop.password;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.util.adapter.ItemAdapter.ItemClickListener;
import app.support.util.AppUtil;

import com.wellevan.shouzhang.data.model.StraightLineInfo;

import java.util.HashMap;

public class StraightLineClickListener implements ItemClickListener {

    public final StraightLineFragment fragment;

    public StraightLineClickListener(StraightLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // position indexes fragment.straightLines directly, so the adapter must show that same
        // list in the same order.
        StraightLineInfo straightLineInfo = fragment.straightLines.get(position);

        // um_event_line
        HashMap<String, Object> data = new HashMap<>();
        data.put("name", straightLineInfo.getPreview());
        fragment.analytics.onEvent("um_event_line", data);

        Intent intent = new Intent();
        intent.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_STRAIGHT_LINE");
        intent.putExtra("EXTRA_PAINT_DATA", AppUtil.getGson().toJson(straightLineInfo));
        fragment.activity.setResult(Activity.RESULT_OK, intent);
        fragment.activity.finish();
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

}
