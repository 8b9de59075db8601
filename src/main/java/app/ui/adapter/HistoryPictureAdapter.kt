/*
 * Shows history pictures in a RecyclerView, each either a remote entry or a local picture. The
 * items list is given once at construction and read directly by getItemViewType, onBindViewHolder
 * and getItemCount, so no diffing happens here. Each HistoryListItem subclass has a viewType, 0
 * for remote and 1 for local, that selects both the layout and the bind branch.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import remotedata.list.RemoteData
import app.base.BaseActivity
import app.binding.CardImageBinding
import app.binding.LocalPictureItemBinding
import com.bumptech.glide.Glide
import com.wellevan.shouzhang.R
import com.wellevan.shouzhang.data.model.LocalPicture

class HistoryPictureAdapter(
    val context: Context,
    val activity: BaseActivity,
    val items: List<HistoryListItem>,
    val itemClickListener: HistoryItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    sealed class HistoryListItem(val viewType: Int) {
        class HistoryRemoteItem(@JvmField val remoteData: RemoteData) : HistoryListItem(0)
        class HistoryLocalItem(@JvmField val localPicture: LocalPicture) : HistoryListItem(1)
    }

    /**
     * Declares no methods; it is only handed on to the click wrapper of remote rows.
     */
    interface HistoryItemClickListener

    class HistoryRemoteViewHolder(val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root)
    class HistoryLocalViewHolder(val binding: LocalPictureItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HistoryRemoteViewHolder -> {
                val item = items[position] as HistoryListItem.HistoryRemoteItem
                // Called on each bind, so a recycled holder's image view is refilled for the entry
                // it now shows.
                item.remoteData.loadInto(holder.binding.image)

                // Both visibility states are set so a recycled holder does not keep the badge of
                // an earlier VIP-only entry.
                holder.binding.badge.visibility = if (item.remoteData.vipOnly) View.VISIBLE else View.GONE

                // Remote taps carry itemClickListener, while local taps below carry the hosting
                // activity instead.
                holder.binding.root.setOnClickListener(StickerRewardClickListener(itemClickListener, item))
            }
            is HistoryLocalViewHolder -> {
                val item = items[position] as HistoryListItem.HistoryLocalItem
                // centerCrop scales the picture to fill the image view and crops what overflows.
                Glide.with(holder.binding.image).load(item.localPicture.uri).centerCrop().into(holder.binding.image)

                holder.binding.root.setOnClickListener(HistoryStickerPickListener(activity, item))
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // Uses the adapter's own context rather than parent.context to inflate, then binds
                // the remote-data layout.
                val binding = CardImageBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.mt_sz_list_item_remote_data,
                        parent,
                        false
                    )
                )
                HistoryRemoteViewHolder(binding)
            }
            1 -> {
                val binding = LocalPictureItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                HistoryLocalViewHolder(binding)
            }
            else -> {
                throw IllegalArgumentException("Unknown viewType $viewType")
            }
        }
    }

    override fun getItemCount(): Int = items.size

}
