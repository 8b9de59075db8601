/*
 * A suspending block that runs the clothes preview reload for the view model directly, inside the
 * caller's coroutine rather than a new one.
 */
package app.notes.core.ui.viewmodel

import app.syvinex.update.ReloadClothesPreviewCoroutine
import app.syvinex.update.SyviNexViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * After a user query (SyviNexLoadListener): the clothes grid again, with the goods now owned and
 * the VIP labels.
 */
class RefreshGoodsJob(
    private val viewModel: SyviNexViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReloadClothesPreviewCoroutine(viewModel).invokeSuspend()
    }
}
