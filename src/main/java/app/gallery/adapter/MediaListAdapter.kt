/*
 * Shows a media picker list that mixes image tiles, a camera entry and date headers in one
 * RecyclerView. Each item kind maps to a view type number (image 0, camera 1, date 2).
 * onCreateViewHolder turns that number into the matching holder, and onBindViewHolder feeds the
 * holder its item and listener. Image tiles also get a selection count, looked up by uri in
 * selectedCounts, and MediaDiffCallback decides which entries carry over when a new list is
 * submitted.
 */
package app.gallery.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wellevan.shouzhang.R
import app.gallery.databinding.CameraItemBinding
import app.gallery.databinding.DateItemBinding
import app.gallery.databinding.ImageItemBinding
import app.gallery.model.Image

class MediaListAdapter(private val imageClickListener: ImageClickListener, private val cameraClickListener: CameraClickListener) :
    ListAdapter<MediaListAdapter.MediaListItem, RecyclerView.ViewHolder>(MediaDiffCallback()) {
    
    /**
     * Holds the selection count for each image uri and is read at bind time; a uri with no entry
     * shows as 0. Changing this map does not by itself redraw any tile.
     */
    var selectedCounts = HashMap<Uri, Int>()
    
    /**
     * These numbers must match the cases in onCreateViewHolder, which throws on any other number.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is MediaListItem.ImageItem -> 0
        is MediaListItem.CameraItem -> 1
        is MediaListItem.DateItem -> 2
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> ImageViewHolder.from(parent)
            1 -> CameraViewHolder.from(parent)
            2 -> DateViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because a holder class is only created for its own view type, so the
        // item at that position is of the matching kind.
        when (holder) {
            is ImageViewHolder ->
                holder.bind(getItem(position) as MediaListItem.ImageItem, imageClickListener, selectedCounts[(getItem(position) as MediaListItem.ImageItem).image.uri] ?: 0)
            is CameraViewHolder ->
                holder.bind(getItem(position) as MediaListItem.CameraItem, cameraClickListener)
            is DateViewHolder ->
                holder.bind(getItem(position) as MediaListItem.DateItem)
        }
    }
    
    sealed class MediaListItem(val viewType: Int) {
        class ImageItem(val image: Image) : MediaListItem(0)
        
        class CameraItem : MediaListItem(1)
        
        /**
         * The formatted date string also serves as the header's identity in MediaDiffCallback.
         */
        class DateItem(var formatDate: String) : MediaListItem(2)
    }
    
    class ImageClickListener(val clickListener: (item: MediaListItem.ImageItem) -> Unit) {
        fun onClick(item: MediaListItem.ImageItem) = clickListener(item)
    }
    
    class CameraClickListener(val clickListener: () -> Unit) {
        fun onClick() = clickListener()
    }
    
    class ImageViewHolder private constructor(private val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaListItem.ImageItem, clickListener: ImageClickListener, selectedCount: Int) {
            binding.item = item
            binding.clickListener = clickListener
            // Setting the count on every bind resets a recycled tile to the count for its own
            // image.
            binding.selectView.selectedCount = selectedCount
            // A loading drawable shows until the image arrives; a copy at a third of the size is
            // loaded alongside and shown first if it finishes earlier.
            Glide.with(binding.image)
                .load(item.image.uri)
                .placeholder(R.drawable.ic_loading)
                .thumbnail(0.33f)
                .centerCrop()
                .into(binding.image)
            // Applies bindings now so a recycled tile does not show the previous image's data for
            // a frame.
            binding.executePendingBindings()
        }
        
        companion object {
            fun from(parent: ViewGroup): ImageViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // Inflated without attaching, since RecyclerView attaches the holder's view
                // itself.
                val binding = ImageItemBinding.inflate(layoutInflater, parent, false)
                return ImageViewHolder(binding)
            }
        }
    }
    
    class DateViewHolder private constructor(private val binding: DateItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaListItem.DateItem) {
            binding.item = item
            binding.executePendingBindings()
        }
        
        companion object {
            fun from(parent: ViewGroup): DateViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = DateItemBinding.inflate(layoutInflater, parent, false)
                return DateViewHolder(binding)
            }
        }
    }
    
    class CameraViewHolder private constructor(private val binding: CameraItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaListItem.CameraItem, clickListener: CameraClickListener) {
            binding.clickListener = clickListener
            binding.executePendingBindings()
        }
        
        companion object {
            fun from(parent: ViewGroup): CameraViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = CameraItemBinding.inflate(layoutInflater, parent, false)
                return CameraViewHolder(binding)
            }
        }
    }

    class MediaDiffCallback : DiffUtil.ItemCallback<MediaListItem>() {
        /**
         * Items match by image id, by date string, or as the camera entry; items of different
         * kinds never match.
         */
        override fun areItemsTheSame(oldItem: MediaListItem, newItem: MediaListItem) =
            if (oldItem is MediaListItem.ImageItem && newItem is MediaListItem.ImageItem) {
                oldItem.image.id == newItem.image.id
            } else if (oldItem is MediaListItem.DateItem && newItem is MediaListItem.DateItem) {
                oldItem.formatDate == newItem.formatDate
            } else if (oldItem is MediaListItem.CameraItem && newItem is MediaListItem.CameraItem) {
                true
            } else {
                false
            }

        /**
         * Matched items are treated as unchanged, so a new submission never rebinds them; a
         * changed selection count reaches the tile only when the adapter is notified some other
         * way.
         */
        override fun areContentsTheSame(oldItem: MediaListItem, newItem: MediaListItem) = true
    }
}
