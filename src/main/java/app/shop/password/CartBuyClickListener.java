/*
 * Handles a cart purchase click through checks taken in order: a non-empty cart, at least one
 * ticked item, a logged-in user, and a coin balance that covers the total. Each failed check stops
 * with a toast or a confirm dialog whose right button leads to login or to buying coins. On
 * success it shows a loading dialog, turns each selected CartInfo into a GoodsItem and passes them
 * to UserInfo.buyGoods with a PurchaseCallback. The count and coin totals arrive as Ref.IntRef
 * holders, so each click reads their current element.
 */
package app.shop.password;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.base.user.data.GoodsItem;
import com.wellevan.shouzhang.base.user.data.UserInfo;
import com.wellevan.shouzhang.data.model.CartInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.base.BaseActivity;
import app.dialog.savepicture.ConfirmDialog;
import app.dialog.savepicture.LoadingDialog;
import app.pay.api.UserPrefs;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

//添加到购物车的购买按钮监听
public final class CartBuyClickListener implements View.OnClickListener {
    public final List cartInfoList;
    public final Ref.IntRef totalCount;
    public final CartFragment fragment;
    public final Ref.IntRef totalCoins;
    public final List selectedGoods;


    public CartBuyClickListener(List cartInfoList, Ref.IntRef totalCount,
                                CartFragment fragment, Ref.IntRef totalCoins,
                                List selectedGoods) {
        this.cartInfoList = cartInfoList;
        this.totalCount = totalCount;
        this.fragment = fragment;
        this.totalCoins = totalCoins;
        this.selectedGoods = selectedGoods;
    }

    @Override
    public final void onClick(View view) {
        List cartInfoList = this.cartInfoList;
        Ref.IntRef totalCount = this.totalCount;
        CartFragment fragment = this.fragment;
        Ref.IntRef totalCoins = this.totalCoins;
        List selectedGoods = this.selectedGoods;
        // These throw NullPointerException if a captured value is null, and they run on every
        // click before any branch is chosen.
        Intrinsics.checkNotNullParameter(cartInfoList, "$cartInfoList");
        Intrinsics.checkNotNullParameter(totalCount, "$totalCount");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(totalCoins, "$totalCoins");
        Intrinsics.checkNotNullParameter(selectedGoods, "$selectedGoods");
        if (cartInfoList.isEmpty()) {
            ToastUtils.showShort("请先添加装扮到购物车");
        } else if (totalCount.element == 0) {
            ToastUtils.showShort("请勾选需要购买的装扮");
        } else {
            if (!UserPrefs.isLoggedIn(fragment.requireContext())) {
                ConfirmDialog dialog = new ConfirmDialog(fragment.getHostActivity(), new LoginClickListener(fragment));
                dialog.contentView.setText("登录后，才可以购买");
                dialog.leftButton.setText("取消");
                dialog.rightButton.setText("去登录");
                dialog.show();
            } else {
                Intrinsics.checkNotNullParameter("um_event_click_buy", "event");
                fragment.logEvent("um_event_click_buy");
                int i = totalCoins.element;
                Context context = fragment.getContext();
                // Equal is enough: a total of 50 against 50 remaining coins goes on to buy, while
                // 51 opens the buy-coins dialog instead.
                if (i <= UserInfo.getRemainingCoins(context)) {
                    LoadingDialog loading = new LoadingDialog(fragment.getHostActivity());
                    loading.show();
                    BaseActivity actitiviy = fragment.getHostActivity();
                    // selectedGoods is a List, so collectionSizeOrDefault presizes to its size and
                    // 10 is only the fallback for non-collections; each GoodsItem takes the id,
                    // name and coin price.
                    ArrayList goodsItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedGoods, 10));
                    Iterator it = selectedGoods.iterator();
                    while (it.hasNext()) {
                        CartInfo info = (CartInfo) it.next();
                        goodsItems.add(new GoodsItem(info.getGoodsId(), info.getName(), info.getCoins()));
                    }
                    // The callback receives the loading dialog and the selected goods; nothing in
                    // this method dismisses the dialog.
                    PurchaseCallback callback = new PurchaseCallback(loading, fragment, selectedGoods);
                    UserInfo.buyGoods(actitiviy, goodsItems, callback);
                } else {
                    // The dialog listener gets the same totalCoins holder, so it sees the total
                    // that failed the balance check.
                    ConfirmDialog dialog = new ConfirmDialog(fragment.getHostActivity(), new BuyCoinsDialogListener(fragment, totalCoins));
                    dialog.contentView.setText("骨头不足啦~");
                    dialog.leftButton.setText("取消");
                    dialog.rightButton.setText("购买骨头");
                    dialog.show();
                }
            }
        }
    }

}
