/*
 * Builds the album list once, on the IO dispatcher, when the view model is created. Pictures are
 * grouped by bucket id, each group becomes an Album named after its first picture's bucket, and
 * the list is posted to the main thread.
 */
package app.gallery.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.gallery.model.Album
import app.gallery.model.queryImages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The media store's albums (buckets), the one with the newest picture first. */
class AlbumViewModel(application: Application) : AndroidViewModel(application) {
    private val albums = MutableLiveData<List<Album>>()
    val albumLiveData: LiveData<List<Album>> get() = albums

    init {
        viewModelScope.launch(Dispatchers.IO) {
            albums.postValue(queryImages(getApplication()).groupBy { it.bucketId }
                .map { (id, images) -> Album(id, images.first().bucketName, images) })
        }
    }
}
