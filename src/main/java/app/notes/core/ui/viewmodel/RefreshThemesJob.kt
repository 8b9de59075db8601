/*
 * A suspending block that reloads the shoe preview grid through ReloadShoePreviewCoroutine,
 * awaiting it inside the caller's coroutine.
 */
package app.notes.core.ui.viewmodel

import app.syvinex.update.ReloadShoePreviewCoroutine
import app.syvinex.update.SyviNexViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * After a user query (SyviNexLoadListener): the shoe grid again, with the goods now owned and
 * the VIP labels.
 */
class RefreshThemesJob(
    private val viewModel: SyviNexViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReloadShoePreviewCoroutine(viewModel).invokeSuspend()
    }
}
