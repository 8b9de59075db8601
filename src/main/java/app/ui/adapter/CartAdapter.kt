/*
 * Shows cart rows in a RecyclerView from lists given to ListAdapter, where DiffUtil compares old
 * and new rows only by equality. Each CartListItem carries a viewType that picks the layout: 0
 * makes a CartInfo row, 1 makes an empty-state row. Binding a cart row draws its selected state,
 * preview image, name and coin count, and sends taps on the overlay and divider views to
 * CartListener through wrapper listeners. The viewType values in CartListItem must stay matched to
 * the branches of onCreateViewHolder.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import app.binding.RootLayoutBinding
import com.bumptech.glide.Glide
import com.wellevan.shouzhang.R
import com.wellevan.shouzhang.data.model.CartInfo

class CartAdapter(val listener: CartListener) :
    ListAdapter<CartAdapter.CartListItem, RecyclerView.ViewHolder>(CartListItem.DIFF_CALLBACK) {
    sealed class CartListItem(val viewType: Int) {
        companion object {
            /**
             * Both checks use equals, so a CartItem whose CartInfo changes is treated as a removal
             * plus an insertion, not as an in-place update.
             */
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CartListItem>() {
                override fun areItemsTheSame(oldItem: CartListItem, newItem: CartListItem): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: CartListItem,
                    newItem: CartListItem
                ): Boolean {
                    return oldItem == newItem
                }
            }
        }

        class CartItem(
            val cartInfo: CartInfo
        ) : CartListItem(0) {
            /**
             * Equality depends only on cartInfo, and hashCode uses the same field, so wrappers
             * over equal CartInfo values match in DiffUtil and in hashed collections.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CartItem) return false
                if (cartInfo != other.cartInfo) return false
                return true
            }

            override fun hashCode(): Int {
                return cartInfo.hashCode()
            }

            override fun toString(): String {
                return "CartItem(data=$cartInfo)"
            }
        }

        class CartEmptyItem : CartListItem(1)
    }

    interface CartListener {
        fun onDeleteClick(item: CartListItem.CartItem)
        fun onSelectClick(item: CartListItem.CartItem)
    }

    class CartItemViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root)
    class CartEmptyViewHolder(binding: RootLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only cart rows are bound; an empty-state holder matches no branch and stays as inflated.
        when (holder) {
            is CartItemViewHolder -> {
                // The cast holds because only CartItem has viewType 0, and only viewType 0 creates
                // a CartItemViewHolder.
                val item = getItem(position) as CartListItem.CartItem
                holder.binding.run {
                    // Listeners are set again on every bind because holders are reused, so a tap
                    // reports the item now shown rather than one bound earlier.
                    overlay.setOnClickListener(SelectItemClickListener(listener, item))
                    divider.setOnClickListener(CartDeleteClickListener(listener, item))

                    // badge and icon both switch on cartInfo.selected, and both cases set a
                    // resource so a recycled holder drops the previous row's state.
                    badge.setBackgroundResource(
                        if (item.cartInfo.selected) {
                            R.drawable.gx
                        } else {
                            R.drawable.wgx
                        }
                    )
                    icon.setBackgroundResource(
                        if (item.cartInfo.selected) {
                            R.drawable.gx_zs
                        } else {
                            R.drawable.wgx_zs
                        }
                    )
                    // preview is a path relative to the syvinex folder in the app's assets.
                    Glide.with(root.context)
                        .load("file:///android_asset/syvinex/${item.cartInfo.preview}")
                        .into(icon)
                    subtitle.text = item.cartInfo.name
                    // For example, coins 30 shows the text "30".
                    title.text = item.cartInfo.coins.toString()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ImageCardBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.list_item_cart,
                        parent,
                        false
                    )
                )
                CartItemViewHolder(binding)
            }
            1 -> {
                val binding = RootLayoutBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.list_item_cart_empty,
                        parent,
                        false
                    )
                )
                CartEmptyViewHolder(binding)
            }
            else -> {
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }


}
