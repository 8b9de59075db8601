/*
 * RecyclerView adapter for one flat list that mixes category headers with data tiles. Callers fill
 * items with CategoryItem entries (type 1) and ImageItem entries (type 2). getItemViewType reports
 * each entry's type, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * both the holder and the item by that type. listener, dimensionRatio and cornerRadius are shared
 * settings applied to every tile on bind, so set them before items are displayed.
 */
package remotedata.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;

import java.util.ArrayList;

public class RemoteDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The type chosen here selects both the layout and the casts used when binding. Only types 1
     * and 2 are handled.
     */
    public static class ListItem {
        // 1 = category header, 2 = data item
        public int viewType;

        public ListItem(int viewType) {
            this.viewType = viewType;
        }

        /**
         * Header entry that displays a PictureItem's name.
         */
        public static class CategoryItem extends ListItem {
            public PictureItem category;

            public CategoryItem(PictureItem category) {
                super(1);
                this.category = category;
            }
        }

        /**
         * Tile entry wrapping one RemoteData.
         */
        public static class ImageItem extends ListItem {
            public RemoteData data;

            public ImageItem(RemoteData data) {
                super(2);
                this.data = data;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RemoteData data);
    }

    /**
     * Entries in display order. The adapter never notifies itself, so callers that change this
     * list must call a notify method.
     */
    public ArrayList<ListItem> items = new ArrayList<>();

    public OnItemClickListener listener;
    /**
     * A ConstraintLayout ratio string such as "1:1". When it is null or empty, the card keeps its
     * layout's own ratio.
     */
    public String dimensionRatio;
    /**
     * A value of zero keeps the CardView's existing radius.
     */
    public float cornerRadius;

    public RemoteDataAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 or 2 throws, so every entry must use one of those two values.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.remotedata_list_item_category_for_list, parent, false);
                return new CategoryHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.remotedata_list_item_data, parent, false);
                return new ImageHolder(view);
            }
            default:
                throw new ClassCastException("Unknown viewType");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // The type is read from the same entry that getItemViewType used, so these casts match the
        // holder that was created for this position.
        switch (items.get(position).viewType) {
            case 2: {
                ((ImageHolder) holder).bind(
                        ((ListItem.ImageItem) item).data,
                        listener, dimensionRatio, cornerRadius);
                break;
            }
            case 1: {
                ((CategoryHolder) holder).bind(((ListItem.CategoryItem) item).category);
                break;
            }
            default: {
                // should not go here.
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Header holder that looks up its name view once, when the holder is created.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public CategoryHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name);
        }

        public void bind(PictureItem item) {
            nameView.setText(item.getName());
        }
    }

    /**
     * Tile holder that looks up its views once and reuses them on every bind.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView vipView;
        public final CardView cardView;

        public ImageHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            vipView = itemView.findViewById(R.id.vip);
            cardView = itemView.findViewById(R.id.card_view);
        }

        public void bind(RemoteData data,
                         OnItemClickListener listener,
                         String ratio, float cornerRadius) {
            if (!TextUtils.isEmpty(ratio)) {
                // The cast assumes the card's parent is a ConstraintLayout. For example, ratio
                // "16:9" makes each card's height follow its width.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                params.dimensionRatio = ratio;
                cardView.setLayoutParams(params);
            }
            if (cornerRadius != 0) {
                cardView.setRadius(cornerRadius);
            }

            // Image loading is delegated to RemoteData. The VIP badge appears only for items
            // marked vipOnly.
            data.loadInto(imageView);
            vipView.setVisibility(data.vipOnly ? View.VISIBLE : View.GONE);
            // A new listener is created on each bind, so a click reports this binding's data
            // rather than data from an earlier use of the recycled holder.
            itemView.setOnClickListener(new RemoteDataClickListener(listener, data));
        }
    }
}
