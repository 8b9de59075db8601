/*
 * Reacts to cart row actions from CartAdapter by launching work in the fragment's view model
 * scope. A delete starts the removal and a UI-state refresh as two coroutines, then logs an
 * analytics event with the item's name. A select builds a new cart list with one item's selected
 * flag flipped and hands that list on.
 */
package app.shop.password

import androidx.lifecycle.viewModelScope
import app.syvinex.update.DelCartGoodsCoroutine
import app.syvinex.update.SelectCartGoodsCoroutine
import app.syvinex.update.updateUiStateSyviNex
import app.ui.adapter.CartAdapter
import kotlinx.coroutines.launch

class CartActionListener(
    private val cartFragment: CartFragment
) : CartAdapter.CartListener {
    override fun onDeleteClick(item: CartAdapter.CartListItem.CartItem) {
        val vm = cartFragment.viewModel
        val clear = {
            val cartInfo = item.cartInfo
            vm.viewModelScope.launch {
                // The deletion and the refresh below run as separate coroutines in the same scope,
                // so neither waits for the other.
                DelCartGoodsCoroutine(vm, cartInfo).invokeSuspend()
            }
            vm.viewModelScope.launch {
                updateUiStateSyviNex(this, vm)
            }
            Unit
        }
        clear()

        val map = hashMapOf<String, Any>()
        map["name"] = item.cartInfo.name
        cartFragment.let {
            // The event is sent only after the fragment's onCreateView has run; otherwise this
            // throws, although the deletion was already launched.
            if (it.onCreateViewCalled) {
                it.analytics.onEvent("um_event_del_from_cart", map)
            } else {
                throw NullPointerException("未调用super.onCreateView")
            }
        }
    }

    override fun onSelectClick(item: CartAdapter.CartListItem.CartItem) {
        val vm = cartFragment.viewModel
        val selectClick = {
            val cartInfo = item.cartInfo
            val cartInfoList = vm.cartState.value.map {
                if (it.goodsId == cartInfo.goodsId) it.copy(selected = !it.selected) else it
            }
            vm.viewModelScope.launch {
                SelectCartGoodsCoroutine(vm, cartInfoList).invokeSuspend()
            }
        }
        selectClick()
    }
}
