/*
 * Hands the caller's whole cart list unchanged to the view model's saveCart.
 */
package app.syvinex.update

import com.wellevan.shouzhang.data.model.CartInfo

class SelectCartGoodsCoroutine(
    private val viewModel: SyviNexViewModel,
    private val cartInfos: List<CartInfo>
) {
    suspend fun invokeSuspend() {
        viewModel.saveCart(cartInfos)
    }
}
