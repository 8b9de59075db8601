/*
 * Subclasses fill each row in convert, which receives the item at the bound position in datas.
 * datas is a public mutable field, so replacing or editing it shows up only after the usual
 * RecyclerView notify call. setListener reads onItemClickListener when a click happens, so a
 * listener set or cleared later still takes effect on existing rows.
 */
package app.base.util.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list: binds each item through convert and reports clicks on a
 * row to onItemClickListener.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    public final Context context;
    public List<T> datas;
    public ItemClickListener onItemClickListener;

    public ItemAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public abstract void convert(ItemViewHolder holder, T t, int position);

    /** Forwards the row's clicks and long clicks with the row's adapter position. */
    public void setListener(final ItemViewHolder holder) {
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens, not captured at creation, so a
                    // recycled holder reports its current row. It can be RecyclerView.NO_POSITION
                    // (-1) while the layout is updating.
                    onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long click returns false, so the view does not consume
                // it.
                return onItemClickListener != null
                        && onItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null datas counts as zero rows, so onBindViewHolder is never called and datas.get
        // cannot be reached.
        return datas == null ? 0 : datas.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
