/*
 * Replaces the sticker-local view model's pictures with one LocalPicture per image, built from the
 * image's URI string, then refreshes the fragment's adapter.
 */
package app.shop.password;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.data.model.LocalPicture;

import java.util.List;

import app.gallery.model.Image;

public final class ImageListObserver implements androidx.lifecycle.Observer {
    public final StickerLocalFragment owner;

    public ImageListObserver(final StickerLocalFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(final Object value) {
        final List<Image> images = (List<Image>) value;
        // Clearing first keeps pictures in step with the latest list; an empty list leaves
        // pictures empty but still refreshes the adapter.
        owner.getViewModel().pictures.clear();
        for (final Image image : images) {
            owner.getViewModel().pictures.add(new LocalPicture(image.uri.toString()));
        }
        final RecyclerView.Adapter adapter = owner.adapter;
        adapter.notifyDataSetChanged();
    }
}
