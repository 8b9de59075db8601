/*
 * Gson model of the phone login reply, adding profile fields and server timestamps to the base
 * status.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {
    @SerializedName("user_id")
    public long userId;

    @SerializedName("phone_num")
    public String phoneNum;

    @SerializedName("device_uuid")
    public String deviceUuid;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("head_img_url")
    public String headImgUrl;

    @SerializedName("now_ts")
    public long nowTs;

    @SerializedName("create_ts")
    public long createTs;

    /**
     * Status 422 gets its own check; isSuccess is false for it too, since only 200 counts as
     * success.
     */
    public boolean isUnprocessable() {
        return statusCode == 422;
    }
}
