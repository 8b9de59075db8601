/*
 * Reply to the SMS code request, with the code field and a server timestamp.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

public class SendSmsCodeResponse extends BaseResponse {
    @SerializedName("verify_code")
    public String verifyCode;

    @SerializedName("now_ts")
    public long nowTs;
}
