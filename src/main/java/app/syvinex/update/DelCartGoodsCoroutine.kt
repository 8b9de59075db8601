/*
 * Drops one goods from the cart and saves the result.
 */
package app.syvinex.update

import com.wellevan.shouzhang.data.model.CartInfo

class DelCartGoodsCoroutine(
    private val viewModel: SyviNexViewModel,
    private val cartInfo: CartInfo
) {
    suspend fun invokeSuspend() {
        // Matches by goods id, so every entry for that goods is removed.
        val newCart = viewModel.cartState.value.filter { it.goodsId != cartInfo.goodsId }
        viewModel.saveCart(newCart)
    }
}
