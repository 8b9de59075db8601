/*
 * Shows every picture from the activity-scoped MediaViewModel in a four-column grid whose span
 * sizes come from DateHeaderSpanSizeLookup. MediaObserver converts each posted list into rows.
 * Tapping a picture hands its Uri to pickImage, which returns it to the caller and closes the
 * activity.
 */
package app.gallery.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.viewmodel.MediaViewModel
import com.draveto.module.gallery.fragment.DateHeaderSpanSizeLookup

/** The photos tab: every picture, newest first, under day headers; a tap picks it. */
class PhotosPageFragment : Fragment() {
    private val mediaViewModel: MediaViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The camera cell's click handler is empty on this page.
        val adapter = MediaListAdapter(MediaListAdapter.ImageClickListener { pickImage(this, it.image.uri) },
            MediaListAdapter.CameraClickListener {})
        val layoutManager = GridLayoutManager(requireContext(), 4)
        layoutManager.spanSizeLookup = DateHeaderSpanSizeLookup(adapter)
        (view as RecyclerView).adapter = adapter
        view.layoutManager = layoutManager
        // Observed with the view's lifecycle owner, so a recreated view gets a fresh observer and
        // the old one is removed.
        mediaViewModel.mediaLiveData.observe(viewLifecycleOwner, MediaObserver(adapter, this))
    }
}
