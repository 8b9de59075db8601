/*
 * Publishes a newly selected clothes item to the view model's clothes selection.
 */
package app.syvinex.update

import com.wellevan.shouzhang.data.model.ClothesInfo

suspend fun updateClothesSyviNex(viewModel: SyviNexViewModel, clothesInfo: ClothesInfo){
    viewModel.clothesSelectedState.emit(SyviNexViewModel.ValueHolder(clothesInfo))
}
