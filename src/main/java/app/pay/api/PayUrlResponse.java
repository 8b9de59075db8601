/*
 * Reply to the recharge request; the pay URL is private and read only through getPayUrl.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

public class PayUrlResponse extends BaseResponse {
    @SerializedName("pay_url")
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
