/*
 * Lists preview entries whose images come from the syvinex folder of the app's assets, plus
 * viewType 1 rows that bind nothing. Lists pass through ListAdapter, and DiffUtil matches rows
 * purely by equals, which SyviNexPreviewItem bases on previewData and SyviNexEmptyItem makes true
 * between any two instances. Binding a preview row draws its image, its selected frame, its name
 * and one of four price states, then sets a click handler holding the adapter, the bound position
 * and the item.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThumbnailRowBinding
import app.binding.SingleRootBinding
import com.bumptech.glide.Glide
import com.wellevan.shouzhang.R
import com.wellevan.shouzhang.data.model.SyviNexPreviewData

class SyviNexAdapter(val listener: SyviNexItemClickListener) :
    ListAdapter<SyviNexAdapter.SyviNexListItem, RecyclerView.ViewHolder>(SyviNexListItem.DIFF_CALLBACK) {
    sealed class SyviNexListItem(val viewType: Int) {
        companion object {
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SyviNexListItem>() {
                // With equality as identity, a preview whose data changes is removed and inserted
                // again by DiffUtil rather than rebound in place.
                override fun areItemsTheSame(oldItem: SyviNexListItem, newItem: SyviNexListItem): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: SyviNexListItem,
                    newItem: SyviNexListItem
                ): Boolean {
                    return oldItem == newItem
                }
            }
        }

        class SyviNexPreviewItem(
            val previewData: SyviNexPreviewData
        ) : SyviNexListItem(0) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Compares exact runtime classes, so an instance of any other class, subclasses
                // included, never equals a preview item.
                if (other?.javaClass != SyviNexPreviewItem::class.java) return false
                other as SyviNexPreviewItem
                if (previewData != other.previewData) return false
                return true
            }

            override fun hashCode(): Int {
                return previewData.hashCode()
            }
        }

        /**
         * All SyviNexEmptyItem instances are equal, so DiffUtil keeps one stable empty row across
         * submitted lists.
         */
        class SyviNexEmptyItem : SyviNexListItem(1) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other?.javaClass != SyviNexEmptyItem::class.java) return false

                return true
            }

            override fun hashCode(): Int {
                return javaClass.hashCode()
            }
        }
    }

    interface SyviNexItemClickListener {
        fun onItemClick(position: Int, previewData: SyviNexListItem.SyviNexPreviewItem)
    }

    class SyviNexPreviewViewHolder(val binding: ThumbnailRowBinding) : RecyclerView.ViewHolder(binding.root)
    class SyviNexMoreViewHolder(binding: SingleRootBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SyviNexPreviewViewHolder -> {
                // The cast holds because only SyviNexPreviewItem has viewType 0, which alone
                // creates a SyviNexPreviewViewHolder.
                val item = getItem(position) as SyviNexListItem.SyviNexPreviewItem
                Glide.with(holder.binding.root.context)
                    .load("file:///android_asset/syvinex/${item.previewData.preview}")
                    .into(holder.binding.icon)

                // Both cases set a background so a reused holder does not keep the previous row's
                // selection frame.
                holder.binding.image.setBackgroundResource(
                    if (item.previewData.select) {
                        R.drawable.xuanzhong
                    } else {
                        R.drawable.w_xuanzhong
                    }
                )
                holder.binding.subtitle.text = item.previewData.name

                // The first matching branch wins: owned, then zero coins, then VIP data for a VIP
                // user, else the coin price. For example, own false with coins 0 shows the free
                // caption even for VIP data, while coins 20 with isAtLeastVip() true and vipUser
                // false falls through and shows "20".
                if (item.previewData.own) {
                    // Every branch sets the visibility of thumbnail, title and caption, because a
                    // field left unset on a recycled holder would keep the prior row's value.
                    holder.binding.thumbnail.visibility = View.INVISIBLE
                    holder.binding.title.visibility = View.INVISIBLE
                    holder.binding.caption.visibility = View.VISIBLE
                    holder.binding.caption.text = "已获得"
                } else if (item.previewData.coins == 0) {
                    holder.binding.thumbnail.visibility = View.INVISIBLE
                    holder.binding.title.visibility = View.INVISIBLE
                    holder.binding.caption.visibility = View.VISIBLE
                    holder.binding.caption.text = "免费"
                } else if (item.previewData.isAtLeastVip() && item.previewData.vipUser) {
                    holder.binding.thumbnail.visibility = View.INVISIBLE
                    holder.binding.title.visibility = View.INVISIBLE
                    holder.binding.caption.visibility = View.VISIBLE
                    holder.binding.caption.text = "会员免费"
                } else {
                    holder.binding.thumbnail.visibility = View.VISIBLE
                    holder.binding.title.visibility = View.VISIBLE
                    // The caption keeps its old text here; it is hidden rather than cleared.
                    holder.binding.caption.visibility = View.INVISIBLE
                    holder.binding.title.text = item.previewData.coins.toString()
                }

                // The position is the one this row was bound at and is stored in the handler along
                // with the item.
                holder.binding.root.setOnClickListener(SyviNexItemClickListener(this, position, item))
            }
            else -> {
                // Nothing to bind
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ThumbnailRowBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_dress_up_list, parent, false))

                SyviNexPreviewViewHolder(binding)
            }
            1 -> {
                val binding = SingleRootBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_dress_up_more, parent, false))

                SyviNexMoreViewHolder(binding)
            }
            else -> {
                // Reached only for a viewType other than the 0 and 1 set by SyviNexListItem.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }


}
