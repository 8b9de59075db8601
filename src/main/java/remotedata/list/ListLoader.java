/*
 * Wraps the callback interface through which a loaded list of remote-data categories is handed
 * back.
 */
package remotedata.list;

import java.util.ArrayList;

/**
 * Callbacks of the remote-data list loader (lib.module.remotedata.RemoteDataLoadThread).
 */
public class ListLoader {
    public interface ListUpdateCallback {
        void onLoaded(ArrayList<PictureItem> pictureItemList);

        void onUpdated(ArrayList<PictureItem> pictureItemList);
    }
}
