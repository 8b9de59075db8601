/*
 * Runs after the user info query finishes and does nothing on failure. On success it refreshes the
 * SyviNex view model and launches coroutine jobs in the view model's scope: coins first, then a
 * cart update, then goods, history and themes. The cart update first filters the saved cart
 * against the goods history in the stored coins info.
 */
package app.ui.listener;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelKt;

import app.syvinex.update.CartListType;
import app.syvinex.update.SyviNexViewModel;
import app.notes.core.ui.viewmodel.RefreshCoinsJob;
import app.notes.core.ui.viewmodel.RefreshGoodsJob;
import app.notes.core.ui.viewmodel.RefreshHistoryJob;
import app.notes.core.ui.viewmodel.RefreshThemesJob;
import app.notes.core.ui.viewmodel.UpdateCartJob;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.base.user.api.CoinsInfo;
import com.wellevan.shouzhang.base.user.api.GoodsHistory;
import com.wellevan.shouzhang.base.user.data.UserInfo;
import com.wellevan.shouzhang.data.model.CartInfo;
import com.wellevan.shouzhang.ui.activity.SyviNexActivity;

import app.support.util.AppUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SyviNexLoadListener implements UserInfo.QueryUserInfoListener {

  public final SyviNexActivity activity;

  public SyviNexLoadListener(final SyviNexActivity syviNexActivity) {
    this.activity = syviNexActivity;
  }

  @Override
  public final void onTaskDone(final boolean success) {
    if (success) {
      activity.getViewModel().refresh();
      SyviNexViewModel coinsModel = activity.getViewModel();
      // launch returns as soon as the job is scheduled, so none of these jobs is awaited and they
      // may finish in any order.
      BuildersKt.launch(ViewModelKt.getViewModelScope(coinsModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoinsJob(coinsModel));

      SyviNexViewModel cartModel = activity.getViewModel();
      CoinsInfo coinsInfo = UserInfo.getCoinsInfo(InitApp.context);
      if (coinsInfo != null) {
        List<GoodsHistory> list = coinsInfo.goodsHistoryList;
        String str = AppUtil.getPrefs().getString("KEY_DRESS_UP_CART_STR");
        // A null or empty saved cart is treated as the JSON empty list, so the loop below finds no
        // entries.
        if (TextUtils.isEmpty(str)) {
          str = "[]";
        }
        Object carts = AppUtil.getGson().fromJson(str, new CartListType().getType());
        Iterator cartIterator = ((List) carts).iterator();
        ArrayList<CartInfo> arrayList = new ArrayList<>();
        // keep only cart entries whose goods are not in the purchase history
        while (cartIterator.hasNext()) {
          CartInfo cartInfo = (CartInfo) cartIterator.next();
          boolean purchased = false;
          // With an empty history the inner scan is skipped and every cart entry is kept.
          if (!list.isEmpty()) {
            Iterator<GoodsHistory> historyIterator = list.iterator();
            while (true) {
              if (!historyIterator.hasNext()) {
                break;
              }
              // Intrinsics.areEqual is a null-safe equals, so a null goodsType matches only a null
              // goods id.
              if (Intrinsics.areEqual(historyIterator.next().goodsType, cartInfo.getGoodsId())) {
                purchased = true;
                break;
              }
            }
          }
          // For example, a cart holding goods A and B checked against a history that contains B
          // keeps only A.
          if (!purchased) {
            arrayList.add(cartInfo);
          }
        }
        // UpdateCartJob receives the filtered list. It is not launched at all when no coins info
        // is stored.
        BuildersKt.launch(ViewModelKt.getViewModelScope(cartModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCartJob(cartModel, arrayList));
      }
      SyviNexViewModel goodsModel = activity.getViewModel();
      BuildersKt.launch(ViewModelKt.getViewModelScope(goodsModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshGoodsJob(goodsModel));
      SyviNexViewModel historyModel = activity.getViewModel();
      BuildersKt.launch(ViewModelKt.getViewModelScope(historyModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshHistoryJob(historyModel));
      SyviNexViewModel themesModel = activity.getViewModel();
      BuildersKt.launch(ViewModelKt.getViewModelScope(themesModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshThemesJob(themesModel));
    }
  }
}
