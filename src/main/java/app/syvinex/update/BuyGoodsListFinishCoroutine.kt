package app.syvinex.update

import com.wellevan.shouzhang.data.model.CartInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BuyGoodsListFinishCoroutine(
    private val viewModel: SyviNexViewModel,
    private val purchasedGoods: List<CartInfo>,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /** Run as a launched block (PurchaseCallback). */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        // Keep only cart entries whose goods were not part of the purchase
        val remaining = viewModel.cartState.value.filter { cart ->
            purchasedGoods.none { it.goodsId == cart.goodsId }
        }
        // Entries are matched by goodsId only. An empty purchase list leaves the cart unchanged.
        viewModel.saveCart(remaining)
    }
}
