/*
 * Hands the caller's cart list unchanged to saveCart, replacing the cart with it.
 */
package app.syvinex.update

import com.wellevan.shouzhang.data.model.CartInfo

class ReloadCartCoroutine(
    private val viewModel: SyviNexViewModel,
    private val cartInfos: List<CartInfo>
) {
    suspend fun invokeSuspend() {
        viewModel.saveCart(cartInfos)
    }
}
