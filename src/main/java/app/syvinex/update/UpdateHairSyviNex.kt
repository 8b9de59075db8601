/*
 * Publishes a newly selected hair item to the view model's hair selection.
 */
package app.syvinex.update

import com.wellevan.shouzhang.data.model.HairInfo

suspend fun updateHairSyviNex(viewModel: SyviNexViewModel, hairInfo: HairInfo){
    viewModel.hairSelectedState.emit(SyviNexViewModel.ValueHolder(hairInfo))
}
