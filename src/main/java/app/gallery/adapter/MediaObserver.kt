/*
 * Turns the media list into adapter rows. On an album page it first keeps only pictures whose
 * bucket id matches the page's album, then mediaListItems inserts a date header wherever the day
 * changes between neighbouring pictures.
 */
package app.gallery.adapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.gallery.model.Image
import com.draveto.module.gallery.fragment.AlbumDetailsFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shows the pictures (an album page only its album's) under a header per day. */
class MediaObserver(private val adapter: MediaListAdapter, private val fragment: Fragment) : Observer<List<Image>> {
    override fun onChanged(value: List<Image>) {
        val shown = if (fragment is AlbumDetailsFragment) {
            val albumId = (fragment.albumInfoModel.value as AlbumInfoModel).albumId
            value.filter { it.bucketId == albumId }
        } else value
        adapter.submitList(mediaListItems(shown))
    }
}

/** The pictures in their order, with a date header before the first picture of each day. */
fun mediaListItems(images: List<Image>): List<MediaListAdapter.MediaListItem> {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val items = ArrayList<MediaListAdapter.MediaListItem>()
    var lastDate: String? = null
    for (image in images) {
        // Seconds become milliseconds: 1000 s gives a Date 1000000 ms after the epoch, formatted
        // in the default time zone.
        val date = format.format(Date(image.dateAdded * 1000))
        // Only consecutive pictures are compared, so unsorted input gets a header for the same day
        // more than once.
        if (date != lastDate) {
            items += MediaListAdapter.MediaListItem.DateItem(date)
            lastDate = date
        }
        items += MediaListAdapter.MediaListItem.ImageItem(image)
    }
    return items
}
