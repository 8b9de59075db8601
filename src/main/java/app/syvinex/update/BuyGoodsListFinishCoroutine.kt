package app.syvinex.update

import com.wellevan.shouzhang.data.model.CartInfo

class BuyGoodsListFinishCoroutine(
    private val viewModel: SyviNexViewModel,
    private val purchasedGoods: List<CartInfo>
) {
    suspend fun invokeSuspend() {
        // Keep only cart entries whose goods were not part of the purchase
        val remaining = viewModel.cartState.value.filter { cart ->
            purchasedGoods.none { it.goodsId == cart.goodsId }
        }
        // Entries are matched by goodsId only. An empty purchase list leaves the cart unchanged.
        viewModel.saveCart(remaining)
    }
}
