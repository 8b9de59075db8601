package app.shop.password;

import androidx.core.app.AppOpsManagerCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import java.util.List;

import app.dialog.savepicture.LoadingDialog;
import app.syvinex.update.BuyGoodsListFinishCoroutine;
import app.journal.core.ui.model.ShopViewModel;
import app.kit.core.ui.task.async.flow.builder.TaskLauncher;

/**
 * Runs when the purchase request finishes. The loading dialog is closed on both outcomes, and only
 * a successful purchase finishes the selected goods and refreshes the coin balance.
 */
public final class PurchaseCallback implements UserInfo.QueryUserInfoListener {
    public final LoadingDialog loadingDialog;
    public final ShopFragment fragment;
    public final List selectedGoods;

    public PurchaseCallback(
        final LoadingDialog loadingDialog,
        final ShopFragment fragment,
        final List selectedGoods
    ) {
        this.loadingDialog = loadingDialog;
        this.fragment = fragment;
        this.selectedGoods = selectedGoods;
    }

    @Override
    public final void onTaskDone(final boolean success) {
        // Dismissed before the success check, so a failed purchase never leaves the dialog on
        // screen.
        loadingDialog.dismiss();
        if (success) {
            ToastUtils.d("购买成功");
            final ShopViewModel viewModel = (ShopViewModel) fragment.viewModelLazy.getValue();
            // Finish the purchase of the selected goods in the view model's scope
            TaskLauncher.launch(
                AppOpsManagerCompat.W(viewModel),
                null,
                null,
                new BuyGoodsListFinishCoroutine(viewModel, selectedGoods, null),
                3,
                null
            );
            viewModel.updateCoinsRemaining();
        }
    }
}
