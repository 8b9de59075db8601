/*
 * One purchase record: the number of days bought and the purchase timestamp.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

public class PayHistoryItem {
    @SerializedName("recharge_days")  public int rechargeDays;
    @SerializedName("buy_ts")  public long buyTs;
}
