/*
 * Subclasses supply only convert. Every view type inflates layoutId into the parent without
 * attaching it. Each new holder gets its click forwarding from setListener once, when it is
 * created, not on every bind.
 */
package app.base.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An ItemAdapter whose rows all use one layout.
 */
public abstract class BaseAdapter<T> extends ItemAdapter<T> {
    public final int layoutId;

    public BaseAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        setListener(holder);
        return holder;
    }
}
