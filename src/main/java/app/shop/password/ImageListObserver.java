package app.shop.password;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.data.model.LocalPicture;

import java.util.List;

import app.kit.core.data.media.Image;

/**
 * Rebuilds the local picture list from each new image list, one entry per image content URI, then
 * redraws the whole adapter.
 */
public final class ImageListObserver implements c.s.z {
    public final StickerLocalFragment owner;

    public ImageListObserver(final StickerLocalFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(final Object _images) {
        final StickerLocalFragment owner = this.owner;
        final List<Image> images = (List<Image>) _images;
        // Cleared first so each update replaces the list instead of appending duplicates.
        owner.getViewModel().localPictures.clear();
        for (final Image image : images) {
            owner.getViewModel().localPictures.add(new LocalPicture(image.contentUri.toString()));
        }
        final RecyclerView.Adapter adapter = owner.adapter;
        adapter.notifyDataSetChanged();
    }
}
