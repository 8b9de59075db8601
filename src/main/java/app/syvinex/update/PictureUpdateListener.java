/*
 * Forwards list-loader results into PictureListViewModel.pictures. Both the first load and later
 * updates use postValue, so they may come from any thread and observers receive them on the main
 * thread.
 */
package app.syvinex.update;

import java.util.ArrayList;

import remotedata.list.ListLoader.ListUpdateCallback;
import remotedata.list.PictureItem;

public class PictureUpdateListener implements ListUpdateCallback {

    public final PictureListViewModel viewModel;

    public PictureUpdateListener(PictureListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLoaded(ArrayList<PictureItem> pictureItemList) {
        viewModel.pictures.postValue(pictureItemList);
    }

    @Override
    public void onUpdated(ArrayList<PictureItem> pictureItemList) {
        viewModel.pictures.postValue(pictureItemList);
    }
}
