/*
 * Gson model of the pay-info query: a server timestamp plus a list of PayHistoryItem entries,
 * which is null if the key is absent.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryUserResponse extends BaseResponse {
    @SerializedName("now_ts") public long nowTs;

    @SerializedName("pay_history") public List<PayHistoryItem> payHistory;
}
