/*
 * Handles taps in the template list. Rapid repeat taps are dropped. Position 0 starts a blank
 * journal through a WriteAccountsTask. Any other position looks up its TempInfo and opens it
 * directly, or, for VIP templates, only through requestUnlock with a TemplateOpenCallback. Long
 * presses are not consumed.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.data.model.TempInfo;
import com.wellevan.shouzhang.ui.activity.TemplateActivity;

import app.base.util.WriteAccountsTask;
import app.base.util.MediaUtils;
import app.base.util.adapter.ItemAdapter;

public class TemplateItemClickListener implements ItemAdapter.ItemClickListener {
    public final TemplateActivity activity;

    public TemplateItemClickListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (MediaUtils.isFastClick()) {
            return;
        }
        // Position 0 is the blank entry and is not read from tempList, while other positions index
        // tempList directly, so tempList's slot 0 is never used here.
        if (position == 0) {
            activity.analytics.onEvent("um_event_select_empty_temp");
            MediaUtils.runLogged(new WriteAccountsTask(activity.self2, false));
        } else {
            TempInfo info = activity.tempList.get(position);
            if (info.isVip()) {
                TemplateOpenCallback listener = new TemplateOpenCallback(this, info);
                // The callback holds this listener and the info, so the template can be opened
                // after the unlock request.
                activity.requestUnlock("ad_reward_vip_resource", listener);
            } else {
                TemplateActivity.openTemplate(activity, info);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
