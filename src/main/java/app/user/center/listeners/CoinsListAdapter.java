/*
 * A RecyclerView adapter that shows each coin package as a row with name, price and struck-through
 * original price, with the row background marking the selected package. Each bind attaches a
 * CoinItemClickListener that holds the adapter's listener and that row's item. The adapter never
 * changes selected flags or notifies by itself, so whoever changes coinsItems or a flag must
 * update the list and notify.
 */
package app.user.center.listeners;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.data.CoinsItem;

import java.util.ArrayList;

/**
 * Lists purchasable coin packages. CoinsCenterFragment assigns coinsItems, and the list is
 * shared with its CoinsConfig.
 */
public class CoinsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until a list is assigned. A newly assigned list shows
     * only after a notify call.
     */
    public ArrayList<CoinsItem> coinsItems = new ArrayList<>();

    /**
     * Marker interface with no methods; CoinItemClickListener casts it to CoinsViewCallback to
     * reach the fragment.
     */
    public interface CoinsSelectListener {

    }

    /**
     * Passed unchanged to every CoinItemClickListener created in onBindViewHolder.
     */
    public final CoinsSelectListener listener;

    public CoinsListAdapter(CoinsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up its views and sets their typefaces once per inflated row, so each bind only sets
     * text, listener and background.
     */
    public static class CoinsItemViewHolder extends RecyclerView.ViewHolder {

        public View bg;
        public TextView nameView;
        public TextView priceView;
        public TextView originPriceView;

        public CoinsItemViewHolder(View itemView) {
            super(itemView);
            // The name, price, original-price and symbol views must exist in the row layout, or
            // the setTypeface calls below throw NullPointerException.
            bg = itemView.findViewById(R.id.bg);
            nameView = itemView.findViewById(R.id.tv_name);
            nameView.setTypeface(Typeface.DEFAULT);
            priceView = itemView.findViewById(R.id.tv_price);
            priceView.setTypeface(Typeface.DEFAULT);
            originPriceView = itemView.findViewById(R.id.tv_origin_price);
            originPriceView.setTypeface(Typeface.DEFAULT);
            // Strike-through is added to the original-price text's paint flags.
            originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView pricePrefix = itemView.findViewById(R.id.tv_price_symbol);
            pricePrefix.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The parent supplies layout params. attachToRoot false leaves attaching the row to
        // RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.base_list_item_vip, parent, false);
        return new CoinsItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is below coinsItems.size() as long as the list is not changed without a notify
        // call.
        CoinsItem coinsItem = coinsItems.get(position);
        CoinsItemViewHolder vh = (CoinsItemViewHolder) holder;
        // A fresh listener on every bind, so a recycled holder always targets the item it
        // currently shows.
        vh.bg.setOnClickListener(new CoinItemClickListener(listener, coinsItem));
        vh.nameView.setText(coinsItem.name);
        // String.valueOf prints the stored value without formatting. For example, an originPrice
        // of 12 is shown below as ¥12.
        vh.priceView.setText(String.valueOf(coinsItem.price));
        // Only the original price gets a "¥" prefix here; the current price's symbol is a separate
        // view.
        vh.originPriceView.setText(new StringBuilder("¥").append(coinsItem.originPrice).toString());
        // Background reflects the selected flag, so it changes only after notifyDataSetChanged.
        vh.bg.setBackgroundResource(coinsItem.selected ? R.drawable.base_list_item_bg_selected : R.drawable.base_list_item_bg_normal);
    }

    @Override
    public int getItemCount() {
        // Read by RecyclerView for the row count, so it follows coinsItems only after a notify
        // call.
        return coinsItems.size();
    }
}
