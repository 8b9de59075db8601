/*
 * Keeps a preview list in step with the grid while the user scrolls. After a drag begins, each
 * scroll event looks up the first fully visible grid position in listView.positions. If an index
 * is found, it smooth-scrolls listView.recyclerView to that index and makes the PictureItem at
 * that index the preview adapter's current item.
 */
package remotedata.list;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.module.remotedata.RemoteDataListView;

public class RemoteDataScrollListener extends RecyclerView.OnScrollListener {
    public final RemoteDataListView listView;
    public final GridLayoutManager layoutManager;

    public RemoteDataScrollListener(RemoteDataListView listView, GridLayoutManager layoutManager) {
        super();
        this.listView = listView;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only a user drag sets the flag, and this class never clears it, so settle and fling
        // events keep syncing after a drag.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            listView.scrolling = true;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (listView.scrolling) {
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            Integer pos = listView.positions.get(position);
            // A null lookup means the visible position has no mapped index, so nothing is scrolled
            // or changed.
            if (pos != null) {
                listView.recyclerView.smoothScrollToPosition(pos);
                PictureItem pictureItem = listView.pictures.get(pos);
                if (pictureItem != null) {
                    listView.previewAdapter.current = pictureItem;
                    // Redraws the whole preview list, because both the old current item and the
                    // new one may need to change.
                    listView.previewAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
