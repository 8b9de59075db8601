/*
 * Rebuilds the clothes previews and emits them to the clothes preview state.
 */
package app.syvinex.update

class ReloadClothesPreviewCoroutine(
    private val viewModel: SyviNexViewModel
) {
    suspend fun invokeSuspend() {
        viewModel.clothesPreviewsState.emit(viewModel.buildClothesPreviews())
    }
}
