package app.syvinex.update

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SelectShowPreviewCoroutine(
    private val viewModel: SyviNexViewModel,
    private val paths: List<String>,
    private val index: Int
) {
    suspend fun invokeSuspend() {
        viewModel.sequenceState.emit(paths)
        // An index outside shoeList throws here, after paths have already been emitted.
        val item = viewModel.shoeList[index]
        // Both launches run independently and may finish after this returns, in either order.
        viewModel.viewModelScope.launch {
            UpdateShoeSyviNex(viewModel, item).invokeSuspend()
        }
        viewModel.viewModelScope.launch {
            ReloadShoePreviewCoroutine(viewModel).invokeSuspend()
        }
    }
}
