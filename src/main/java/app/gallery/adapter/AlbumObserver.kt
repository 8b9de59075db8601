/*
 * Watches the album list while an album page is open. When the page's album id no longer appears
 * in that list, it clears the page and navigates back one step.
 */
package app.gallery.adapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.gallery.model.Album
import com.draveto.module.gallery.fragment.AlbumDetailsFragment

/** An album page whose album has left the media store empties its list and goes back. */
class AlbumObserver(private val adapter: MediaListAdapter, private val fragment: Fragment) : Observer<List<Album>> {
    override fun onChanged(value: List<Album>) {
        // The casts require an AlbumDetailsFragment whose argument holder is already set.
        val albumId = ((fragment as AlbumDetailsFragment).albumInfoModel.value as AlbumInfoModel).albumId
        if (value.none { it.id == albumId }) {
            adapter.submitList(emptyList())
            NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}
