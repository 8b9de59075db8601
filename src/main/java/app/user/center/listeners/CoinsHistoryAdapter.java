/*
 * RecyclerView adapter listing coin balance changes, one row per CoinsHistory with name, formatted
 * time and signed amount. The owner replaces coinsHistoryList and then must call
 * notifyDataSetChanged.
 */
package app.user.center.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.CoinsHistory;

import java.util.ArrayList;
import java.util.List;

public class CoinsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before data is set; CoinsHistoryFragment reassigns it.
     */
    public List<CoinsHistory> coinsHistoryList = new ArrayList<>();

    /**
     * Caches the row's three text views, found once when the row is inflated.
     */
    public static class CoinsHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView timeView;
        public TextView coinsView;

        public CoinsHistoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            coinsView = itemView.findViewById(R.id.tv_coins);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Not attached to the parent because RecyclerView attaches rows itself; the parent is
        // passed so the row's layout params apply.
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_coins_history, parent, false);
        return new CoinsHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinsHistory historyItem = coinsHistoryList.get(position);
        // The cast holds because onCreateViewHolder only creates this holder type.
        CoinsHistoryViewHolder vh = (CoinsHistoryViewHolder) holder;
        vh.nameView.setText(historyItem.name);
        vh.timeView.setText(historyItem.displayChangeTs());
        // Positive amounts are blue with a plus sign, e.g. 30 shows "+30"; zero and negatives take
        // the red branch unsigned, so -20 shows "-20" and 0 shows "0".
        if (historyItem.coins > 0) {
            vh.coinsView.setTextColor(Color.parseColor("#0E90FE"));
            vh.coinsView.setText(String.format("+%s", historyItem.coins));
        } else {
            vh.coinsView.setTextColor(vh.coinsView.getContext().getResources().getColor(android.R.color.holo_red_dark));
            vh.coinsView.setText(String.format("%s", historyItem.coins));
        }
    }

    @Override
    public int getItemCount() {
        return coinsHistoryList.size();
    }
}
