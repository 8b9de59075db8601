/*
 * Shows the albums from the activity-scoped AlbumViewModel in a two-column grid built in code.
 * Each posted album list is wrapped into AlbumItem rows keyed by album id and submitted to the
 * adapter. A tap navigates to the album page with an AlbumInfoModel bundle of the album's id and
 * name.
 */
package app.gallery.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.viewmodel.AlbumViewModel
import com.wellevan.shouzhang.R

/** The albums tab: one cell per album; a tap opens the album page. */
class AlbumsPageFragment : Fragment() {
    /**
     * Shared with the activity, so every page of it sees the same album list from a single query.
     */
    private val albumViewModel: AlbumViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AlbumAdapter(AlbumAdapter.AlbumClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_home_to_album_details,
                AlbumInfoModel(it.album.id, it.album.name).toBundle())
        })
        (view as RecyclerView).adapter = adapter
        view.layoutManager = GridLayoutManager(requireContext(), 2)
        // Observing with the view's lifecycle owner stops updates once this view is destroyed.
        albumViewModel.albumLiveData.observe(viewLifecycleOwner) { albums ->
            adapter.submitList(albums.map { AlbumAdapter.AlbumListItem.AlbumItem(it.id, it) })
        }
    }
}
