/*
 * An observer that passes each new category list straight to the owning remote-sticker fragment's
 * list view through that fragment's binding.
 */
package app.shop.password;

import java.util.List;

public final class CategoryListObserver implements androidx.lifecycle.Observer {
    public final StickerRemoteFragment owner;

    public CategoryListObserver(final StickerRemoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(final Object value) {
        // Unchecked cast, so the observed value must be a List.
        final List categoryList = (List) value;
        owner.binding.list.setRemoteData(categoryList);
    }
}
