/*
 * Rebuilds the shoe previews and emits them to the shoe preview state.
 */
package app.syvinex.update

class ReloadShoePreviewCoroutine(
    private val viewModel: SyviNexViewModel
) {
    suspend fun invokeSuspend() {
        viewModel.shoePreviewsState.emit(viewModel.buildShoePreviews())
    }
}
