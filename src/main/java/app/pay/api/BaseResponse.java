/*
 * Base Gson model for every server reply; isSuccess counts only status code 200 as success.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("desc")
    public String desc;

    public boolean isSuccess() {
        return statusCode == 200;
    }
}
