/*
 * Gives category headers (type 1) the grid's full width and every other item a single column. For
 * example, with spanCount 3, a header fills a whole row and tiles sit three to a row.
 */
package remotedata.list;

import androidx.recyclerview.widget.GridLayoutManager;

import com.draveto.module.remotedata.RemoteDataListView;

public class RemoteDataSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final RemoteDataListView listView;

    public RemoteDataSpanLookup(RemoteDataListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public int getSpanSize(int position) {
        if (listView.adapter.items.get(position).viewType != 1) {
            return 1;
        } else {
            return listView.spanCount;
        }
    }
}
