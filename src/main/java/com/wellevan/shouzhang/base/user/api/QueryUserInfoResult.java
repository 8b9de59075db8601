/*
 * User pay info: the server time, the purchase history and the coin info, each nested object
 * mapped by its own class.
 */
package com.wellevan.shouzhang.base.user.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryUserInfoResult extends BaseResult {

    @SerializedName("now_ts")
    public long now_ts;
    @SerializedName("pay_history")
    public List<PayHistory> pay_history_list;
    @SerializedName("coins_info")
    public CoinsInfo coinsInfo;
}
