package app.syvinex.update

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SelectHairPreviewCoroutine(
    private val viewModel: SyviNexViewModel,
    private val paths: List<String>,
    private val index: Int
) {
    suspend fun invokeSuspend() {
        viewModel.sequenceState.emit(paths)
        // An index outside hairList throws here, after paths have already been emitted.
        val info = viewModel.hairList[index]
        // Both launches run independently and may finish after this returns, in either order.
        viewModel.viewModelScope.launch {
            UpdateHairSyviNex(viewModel, info).invokeSuspend()
        }
        viewModel.viewModelScope.launch {
            ReloadHairPreviewCoroutine(viewModel).invokeSuspend()
        }
    }
}
