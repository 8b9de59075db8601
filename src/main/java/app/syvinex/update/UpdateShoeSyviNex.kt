/*
 * Publishes a newly selected shoe item to the view model's shoe selection.
 */
package app.syvinex.update

import com.wellevan.shouzhang.data.model.ShoeInfo

suspend fun updateShoeSyviNex(viewModel: SyviNexViewModel, shoeInfo: ShoeInfo){
    viewModel.shoeSelectedState.emit(SyviNexViewModel.ValueHolder(shoeInfo))
}
