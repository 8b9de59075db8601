/*
 * A suspending block that hands the given cart list to ReloadCartCoroutine and awaits its reload
 * of the view model's cart in the caller's coroutine.
 */
package app.notes.core.ui.viewmodel

import app.syvinex.update.ReloadCartCoroutine
import com.wellevan.shouzhang.data.model.CartInfo
import app.syvinex.update.SyviNexViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * After a user query (SyviNexLoadListener): the cart without the goods already bought.
 */
class UpdateCartJob(
    private val viewModel: SyviNexViewModel,
    private val carts: List<CartInfo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReloadCartCoroutine(viewModel, carts).invokeSuspend()
    }
}
