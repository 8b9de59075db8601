/*
 * Shows VIP products as selectable cards, each with its name, its price and a struck-through
 * original price marked with ¥. The card background reflects the item's selected flag. A tap on
 * the card passes the item to the OnProductClickListener given to the constructor. The owner
 * supplies data by assigning products and calling notifyDataSetChanged. There is a single view
 * type, so the cast in onBindViewHolder holds for every holder that onCreateViewHolder returns.
 */
package app.vip.center.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;

import java.util.ArrayList;

import com.wellevan.shouzhang.base.user.data.VipItem;

public class VipProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final OnProductClickListener itemClickListener;

    /**
     * Starts empty, so getItemCount returns 0 until the owner assigns a list.
     */
    public ArrayList<VipItem> products = new ArrayList<>();

    public interface OnProductClickListener {
        void onProductClick(VipItem item);
    }

    public VipProductAdapter(OnProductClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VipItem item = products.get(position);

        VipProductViewHolder viewHolder = (VipProductViewHolder) holder;
        // A new listener is set on every bind, so a recycled card always reports the item it
        // currently shows.
        viewHolder.backgroundView.setOnClickListener(new ProductItemClickListener(itemClickListener, item));
        viewHolder.nameView.setText(item.name);
        viewHolder.priceView.setText(String.valueOf(item.price));
        viewHolder.originPriceView.setText(new StringBuilder("¥").append(item.originPrice).toString());

        // The background follows item.selected only when a card is bound, so a change of selection
        // shows up only after the item is bound again.
        viewHolder.backgroundView.setBackgroundResource(
                item.selected ?
                        R.drawable.smartapp_meitastyle_list_item_bg_selected :
                        R.drawable.smartapp_meitastyle_list_item_bg_normal
        );
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.smartapp_meitastyle_list_item_vip,
                parent,
                false
        );

        return new VipProductViewHolder(view);
    }

    public static class VipProductViewHolder extends RecyclerView.ViewHolder {
        public View backgroundView;

        public TextView nameView;
        public TextView priceView;
        public TextView originPriceView;

        public VipProductViewHolder(View itemView) {
            super(itemView);

            backgroundView = itemView.findViewById(R.id.bg);
            nameView = itemView.findViewById(R.id.tv_name);
            nameView.setTypeface(Typeface.DEFAULT);
            priceView = itemView.findViewById(R.id.tv_price);
            priceView.setTypeface(Typeface.DEFAULT);
            originPriceView = itemView.findViewById(R.id.tv_origin_price);
            originPriceView.setTypeface(Typeface.DEFAULT);

            // The OR keeps the paint's other flags and adds strike-through; it is done once per
            // holder because recycled holders keep their paint.
            originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            TextView priceSymbolView = itemView.findViewById(R.id.tv_price_symbol);
            priceSymbolView.setTypeface(Typeface.DEFAULT);
        }
    }
}
