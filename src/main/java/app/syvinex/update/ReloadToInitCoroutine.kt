/*
 * Resets the dress-up state: emits the view model's sequence, then the default hair, clothes and
 * shoe selections in that order, each wrapped in a ValueHolder.
 */
package app.syvinex.update

class ReloadToInitCoroutine(
    private val viewModel: SyviNexViewModel
) {
    suspend fun invokeSuspend() {
        viewModel.sequenceState.emit(viewModel.sequence)
        viewModel.hairSelectedState.emit(SyviNexViewModel.ValueHolder(viewModel.findDefaultHair()))
        viewModel.clothesSelectedState.emit(SyviNexViewModel.ValueHolder(viewModel.findDefaultClothes()))
        viewModel.shoeSelectedState.emit(SyviNexViewModel.ValueHolder(viewModel.findDefaultShoe()))
    }
}
