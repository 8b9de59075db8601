/*
 * Toggles the selection of accounts on the sync screen.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.data.model.SelectableAccountsInfo;
import com.wellevan.shouzhang.ui.activity.SyncDataActivity;

import app.base.util.adapter.ItemAdapter;

public
class SyncItemClickListener implements ItemAdapter.ItemClickListener
{
    public final SyncDataActivity activity;

    public SyncItemClickListener(SyncDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
    {
        // The position indexes accountsInfoList, so the list must match the adapter's order. The
        // flag is flipped, then updateSelection refreshes the screen.
        final SelectableAccountsInfo info = activity.accountsInfoList.get(position);
        final boolean select = info.isSelect();
        info.setSelect(!select);
        activity.updateSelection();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
    {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
