/*
 * Turns each emitted cart list into the rows, counters and buy action of a CartFragment.
 */
package app.shop.password

import com.wellevan.shouzhang.data.model.CartInfo
import app.ui.adapter.CartAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class CartItemsConsumer(private val fragment: CartFragment) :
    FlowCollector<List<CartInfo>> {
    /**
     * Every item becomes a row, but only selected items count toward the totals, e.g. coins 10
     * (selected), 5 (unselected) and 20 (selected) give itemsTotal 2 and coinsTotal 30.
     */
    override suspend fun emit(value: List<CartInfo>) {
        var itemsTotal = 0
        var coinsTotal = 0
        val listItems = mutableListOf<CartAdapter.CartListItem>()
        val cartItems = mutableListOf<CartInfo>()

        for (item in value) {
            if (item.selected) {
                cartItems.add(item)
                ++itemsTotal
                coinsTotal += item.coins
            }
            listItems.add(CartAdapter.CartListItem.CartItem(item))
        }
        // Only an empty emission reaches here, and it gets a single placeholder row.
        if (listItems.isEmpty()) {
            listItems.add(CartAdapter.CartListItem.CartEmptyItem())
        }

        fragment.binding.numTv.text = StringBuilder().append("已选")
            .append(itemsTotal)
            .append("件，合计")
            .toString()
        fragment.binding.totalCoinsTv.text = coinsTotal.toString()
        // A new listener replaces the old one on each emission, carrying that emission's full
        // list, totals and selected items.
        fragment.binding.buyTv.setOnClickListener(
            CartBuyClickListener(
                value,
                Ref.IntRef().apply { element = itemsTotal },
                fragment,
                Ref.IntRef().apply { element = coinsTotal },
                cartItems
            )
        )
        fragment.adapter.submitList(listItems)
    }
}
