/*
 * Queries the media store on the IO dispatcher when created and posts the result once from here;
 * until that happens the live data has no value.
 */
package app.gallery.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.gallery.model.Image
import app.gallery.model.queryImages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Every picture of the media store, newest first, read once per activity. */
class MediaViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val mediaLiveData = MutableLiveData<List<Image>>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            mediaLiveData.postValue(queryImages(getApplication()))
        }
    }
}
