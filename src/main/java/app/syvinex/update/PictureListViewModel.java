/*
 * Exposes picture items as LiveData for PictureUpdateListener to fill. The field starts null and
 * must be set before any result is posted.
 */
package app.syvinex.update;

import androidx.lifecycle.ViewModel;

import java.util.List;

import remotedata.list.PictureItem;

public class PictureListViewModel extends ViewModel {

    public androidx.lifecycle.MutableLiveData<List<PictureItem>> pictures;

}
