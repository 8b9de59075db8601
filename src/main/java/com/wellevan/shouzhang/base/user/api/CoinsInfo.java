/*
 * Coin balance plus the coin and goods histories. isRecharged() is true only for 1, so 0, 2 or a
 * missing key give false. Lists absent from the JSON stay null.
 */
package com.wellevan.shouzhang.base.user.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoinsInfo {

    @SerializedName("is_recharged")
    public int isRecharged;
    @SerializedName("remaining_coins")
    public int remainingCoins;
    @SerializedName("coins_history")
    public List<CoinsHistory> coinsHistoryList;
    @SerializedName("goods_history")
    public List<GoodsHistory> goodsHistoryList;

    public boolean isRecharged() {
        return isRecharged == 1;
    }
}
