/*
 * Holds a RemoteData item and, on a tap, passes it to the adapter's item listener.
 */
package remotedata.list;

import android.view.View;

/**
 * Hands a tapped remote-data item to the list's item listener, if one is set.
 */
public class RemoteDataClickListener implements View.OnClickListener {
    public final RemoteDataAdapter.OnItemClickListener listener;
    public final RemoteData data;

    public RemoteDataClickListener(RemoteDataAdapter.OnItemClickListener listener, RemoteData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the tap do nothing.
        if (listener != null)
            listener.onItemClick(data);
    }
}
