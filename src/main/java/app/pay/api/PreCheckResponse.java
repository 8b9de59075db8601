/*
 * Gson model of the phone pre-check reply; pass and register come back as ints, not booleans,
 * along with a server timestamp.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

public class PreCheckResponse extends BaseResponse {
    @SerializedName("pass")
    public int passed;

    @SerializedName("register")
    public int registered;

    @SerializedName("now_ts")
    public long nowTs;
}
