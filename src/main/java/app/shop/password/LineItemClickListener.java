/*
 * Item click handler for the line grid. Every item is applied straight away, with no unlock step.
 * It logs an analytics event named with the item's preview and returns the item as Gson JSON with
 * paint type EXTRA_PAINT_TYPE_LINE as RESULT_OK. It then finishes the activity. Long clicks are
 * left unconsumed.
 */
package app.shop.password;

import android.content.Intent;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.data.model.LineInfo;

import java.util.HashMap;

import app.base.util.adapter.ItemAdapter;
import app.support.util.AppUtil;

public class LineItemClickListener implements ItemAdapter.ItemClickListener {
    public final LineFragment fragment;

    public LineItemClickListener(LineFragment lineFragment) {
        this.fragment = lineFragment;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Taps are read from lineList by adapter position, so lineList must match what the adapter
        // is displaying.
        LineInfo info = this.fragment.lineList.get(position);
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", info.getPreview());
        this.fragment.analytics.onEvent("um_event_line", map);
        Intent intent = new Intent();
        intent.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_LINE");
        intent.putExtra("EXTRA_PAINT_DATA", AppUtil.getGson().toJson(info));
        this.fragment.activity.setResult(Activity.RESULT_OK, intent);
        this.fragment.activity.finish();
    }
}
