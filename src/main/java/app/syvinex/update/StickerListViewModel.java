/*
 * Exposes sticker items as LiveData for StickerUpdateListener to fill; the field starts null until
 * assigned.
 */
package app.syvinex.update;

import androidx.lifecycle.ViewModel;

import java.util.List;

import remotedata.list.PictureItem;

public class StickerListViewModel extends ViewModel {

    public androidx.lifecycle.MutableLiveData<List<PictureItem>> pictures;

}
