/*
 * Shows albums in a RecyclerView, each row with its cover loaded by Glide. Lists arrive through
 * ListAdapter submissions and are diffed by id; each position then goes through getItemViewType,
 * onCreateViewHolder and onBindViewHolder, which hands the item and the shared click listener to
 * the row's data binding.
 */
package app.gallery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.gallery.databinding.AlbumItemBinding
import app.gallery.model.Album

class AlbumAdapter(private val clickListener: AlbumClickListener) :
    ListAdapter<AlbumAdapter.AlbumListItem, RecyclerView.ViewHolder>(AlbumDiffCallback()) {
    
    /**
     * Only one item kind exists, so every position maps to view type 0, the only number
     * onCreateViewHolder accepts.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is AlbumListItem.AlbumItem -> 0
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> AlbumViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AlbumViewHolder ->
                holder.bind(getItem(position) as AlbumListItem.AlbumItem, clickListener)
        }
    }
    
    sealed class AlbumListItem(val viewType: Int) {
        /**
         * AlbumDiffCallback compares this value to decide whether an old and a new entry are the
         * same album.
         */
        abstract val id: Long
        
        class AlbumItem(override val id: Long, val album: Album) : AlbumListItem(0)
    }
    
    class AlbumClickListener(val clickListener: (album: AlbumListItem.AlbumItem) -> Unit) {
        fun onClick(album: AlbumListItem.AlbumItem) = clickListener(album)
    }
    
    class AlbumViewHolder private constructor(private val binding: AlbumItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AlbumListItem.AlbumItem, clickListener: AlbumClickListener) {
            binding.item = item
            binding.clickListener = clickListener
            // Loads a copy at a third of the view's size alongside the full cover and shows it
            // until the full one arrives; both are cropped to fill the view.
            Glide.with(binding.image)
                .load(item.album.cover)
                .thumbnail(0.33f)
                .centerCrop()
                .into(binding.image)
            // Applies the bound values now instead of on the next frame, so a recycled row does
            // not briefly show the previous album.
            binding.executePendingBindings()
        }
        
        companion object {
            fun from(parent: ViewGroup): AlbumViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = AlbumItemBinding.inflate(layoutInflater, parent, false)
                return AlbumViewHolder(binding)
            }
        }
    }

    class AlbumDiffCallback : DiffUtil.ItemCallback<AlbumListItem>() {
        override fun areItemsTheSame(oldItem: AlbumListItem, newItem: AlbumListItem) =
            oldItem.id == newItem.id

        /**
         * Neither item class overrides equals, so this compares references: a rebuilt item with an
         * unchanged id still counts as changed and is rebound.
         */
        override fun areContentsTheSame(oldItem: AlbumListItem, newItem: AlbumListItem) =
            oldItem == newItem
    }
}
