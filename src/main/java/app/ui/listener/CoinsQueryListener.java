/*
 * Prunes the saved dress-up cart after a user-info query succeeds. Each cart item whose goods id
 * matches a purchased goodsType is dropped, the rest is saved back as JSON, and their names are
 * joined into a recharge remark. A failed query or missing coins info leaves everything as it was.
 */
package app.ui.listener;

import android.content.Context;
import android.text.TextUtils;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.base.user.api.CoinsInfo;
import com.wellevan.shouzhang.base.user.api.GoodsHistory;
import com.wellevan.shouzhang.base.user.data.UserInfo;
import com.wellevan.shouzhang.data.model.CartInfo;
import com.wellevan.shouzhang.ui.activity.MainActivity;

import app.syvinex.update.CartListType;
import app.pay.api.UserPrefs;
import app.support.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final
class CoinsQueryListener implements UserInfo.QueryUserInfoListener
{
    public final MainActivity.UserStateReceiver holder;

    public CoinsQueryListener(MainActivity.UserStateReceiver holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onTaskDone(boolean success)
    {
        Objects.requireNonNull(holder);
        if (success)
        {
            final Context context = holder.activity.context;
            CoinsInfo coinsInfo = UserInfo.getCoinsInfo(context);
            if (coinsInfo == null)
            {
                return;
            }

            List<GoodsHistory> goodsHistoryList = coinsInfo.goodsHistoryList;

            String cartStr = AppUtil.getPrefs().getString("KEY_DRESS_UP_CART_STR");
            // A missing or empty preference is read as "[]", so the loop sees an empty cart and an
            // empty array is written back.
            if (TextUtils.isEmpty(cartStr))
            {
                cartStr = "[]";
            }

            // Each cart item is checked against each history entry, and the inner loop stops at
            // the first match.
            List<CartInfo> cartList = (List) AppUtil.getGson().fromJson(cartStr, (new CartListType().getType()));
            List<CartInfo> newCartList = new ArrayList<>();
            // keep only the cart items that have not been bought yet
            for (CartInfo info : cartList)
            {
                boolean bought = false;
                for (GoodsHistory history : goodsHistoryList)
                {
                    if (TextUtils.equals(info.getGoodsId(), history.goodsType))
                    {
                        bought = true;
                        break;
                    }
                }

                if (!bought)
                {
                    newCartList.add(info);
                }
            }

            // For example, a cart of A and B with A in the history is saved as [B].
            AppUtil.setStringPref("KEY_DRESS_UP_CART_STR", AppUtil.getGson().toJson(newCartList));

            // The remark for [B] is "B,", with a trailing comma. An empty cart writes no remark,
            // so any earlier remark stays.
            if (!newCartList.isEmpty())
            {
                StringBuilder remark = new StringBuilder();
                for (CartInfo info : newCartList)
                {
                    remark.append(info.getName())
                            .append(",");
                }
                // A failure while storing the remark is only printed, and the cart has already
                // been saved by then.
                try
                {
                    UserPrefs.putString(InitApp.context, "coins_recharge_remark_info", remark.toString());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
