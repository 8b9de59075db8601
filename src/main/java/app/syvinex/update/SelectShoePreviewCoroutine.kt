/*
 * Applies a new sequence of paths. It emits them to the view model's state, saves them to
 * preferences as JSON, then starts the shoe update and the preview reload on the view model's
 * scope.
 */
package app.syvinex.update

import androidx.lifecycle.viewModelScope
import app.support.util.AppUtil
import kotlinx.coroutines.launch

class SelectShoePreviewCoroutine(
    private val viewModel: SyviNexViewModel,
    private val paths: MutableList<String>,
    private val index: Int
) {
    suspend fun invokeSuspend() {
        viewModel.sequenceState.emit(paths)
        // Written after the emit, so collectors receive the new paths before the preference
        // changes. The stored value is the Gson JSON of the whole list.
        AppUtil.setStringPref(SyviNexViewModel.DRESS_UP_SEQUENCE_KEY, AppUtil.getGson().toJson(paths))
        // An index outside shoeList throws here, after paths have already been emitted.
        val item = viewModel.shoeList[index]
        // Both launches run independently and may finish after this returns, in either order.
        viewModel.viewModelScope.launch {
            updateShoeSyviNex(viewModel, item)
        }
        viewModel.viewModelScope.launch {
            ReloadShoePreviewCoroutine(viewModel).invokeSuspend()
        }
    }
}
