package app.syvinex.update

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SelectClothesPreviewCoroutine(
    private val viewModel: SyviNexViewModel,
    private val paths: List<String>,
    private val index: Int
) {
    suspend fun invokeSuspend() {
        viewModel.sequenceState.emit(paths)
        // An index outside clothesList throws here, after paths have already been emitted.
        val item = viewModel.clothesList[index]
        // Both launches run independently and may finish after this returns, in either order.
        viewModel.viewModelScope.launch {
            UpdateClothesSyviNex(viewModel, item).invokeSuspend()
        }
        viewModel.viewModelScope.launch {
            ReloadClothesPreviewCoroutine(viewModel).invokeSuspend()
        }
    }
}
