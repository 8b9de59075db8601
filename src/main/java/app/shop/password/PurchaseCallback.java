/*
 * Finishes a cart purchase when the user-info query reports back. The loading dialog is always
 * dismissed. On success a toast is shown, BuyGoodsListFinishCoroutine is launched in the view
 * model's scope with the selected goods, and the remaining coin count is refreshed. A failed query
 * only closes the dialog.
 */
package app.shop.password;

import androidx.lifecycle.ViewModelKt;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import java.util.List;

import app.dialog.savepicture.LoadingDialog;
import app.syvinex.update.BuyGoodsListFinishCoroutine;
import app.syvinex.update.SyviNexViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PurchaseCallback implements UserInfo.QueryUserInfoListener {
    public final LoadingDialog loadingDialog;
    public final CartFragment fragment;
    /**
     * Raw list of the chosen goods, handed unchanged to the finishing coroutine.
     */
    public final List selectedGoods;

    public PurchaseCallback(
        final LoadingDialog loadingDialog,
        final CartFragment fragment,
        final List selectedGoods
    ) {
        this.loadingDialog = loadingDialog;
        this.fragment = fragment;
        this.selectedGoods = selectedGoods;
    }

    @Override
    public final void onTaskDone(final boolean success) {
        // Dismissed before the result is checked, so failure also closes the loading dialog.
        loadingDialog.dismiss();
        if (success) {
            ToastUtils.showShort("购买成功");
            final SyviNexViewModel viewModel = fragment.getViewModel();
            // Finish the purchase of the selected goods in the view model's scope
            BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new BuyGoodsListFinishCoroutine(viewModel, selectedGoods, null)
            );
            // launch returns without waiting for the coroutine, so this refresh starts while the
            // purchase finish may still be running.
            viewModel.updateCoinsRemaining();
        }
    }
}
