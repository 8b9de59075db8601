/*
 * Sends the current hair, clothes and shoe selections through their flows again, in that order,
 * suspending on each emit before moving to the next.
 */
package app.syvinex.update

import kotlinx.coroutines.CoroutineScope

suspend fun updateUiStateSyviNex(scope: CoroutineScope, viewModel: SyviNexViewModel){
    // Re-emits the current selections wrapped in new holders
    viewModel.hairSelectedState.emit(viewModel.hairSelectedState.value.value.let { SyviNexViewModel.ValueHolder(it) })
    viewModel.clothesSelectedState.emit(viewModel.clothesSelectedState.value.value.let { SyviNexViewModel.ValueHolder(it) })
    viewModel.shoeSelectedState.emit(viewModel.shoeSelectedState.value.value.let { SyviNexViewModel.ValueHolder(it) })
}
