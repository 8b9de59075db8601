/*
 * A suspending block that reloads the hair preview grid through ReloadHairPreviewCoroutine,
 * awaiting it inside the caller's coroutine.
 */
package app.notes.core.ui.viewmodel

import app.syvinex.update.ReloadHairPreviewCoroutine
import app.syvinex.update.SyviNexViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * After a user query (SyviNexLoadListener): the hair grid again, with the goods now owned and
 * the VIP labels.
 */
class RefreshHistoryJob(
    private val viewModel: SyviNexViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReloadHairPreviewCoroutine(viewModel).invokeSuspend()
    }
}
