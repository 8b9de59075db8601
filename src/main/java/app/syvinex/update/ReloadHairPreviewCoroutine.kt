/*
 * Rebuilds the hair previews and emits them to the hair preview state.
 */
package app.syvinex.update

class ReloadHairPreviewCoroutine(
    private val viewModel: SyviNexViewModel
) {
    suspend fun invokeSuspend() {
        viewModel.hairPreviewsState.emit(viewModel.buildHairPreviews())
    }
}
