/*
 * Turns a map of string results into three fields and can render them back as a JSON object
 * string. Each field starts with a default, so a null map or absent keys leave empty strings and
 * an empty object for result.
 */
package app.pay.result;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    public String resultStatus; //支付结果返回码。
    public String result; //同步返回的结果详情。
    public String memo; //返回码的描述。

    public PayResult(Map<String, String> rawResult) {
        resultStatus = "";
        result = "{}";
        memo = "";
        if (rawResult == null) {
            return;
        }
        // Only the three known keys are copied and any other key is ignored; a key present with a
        // null value sets resultStatus or memo to null.
        for (String key : rawResult.keySet()) {
            switch (key) {
                case "resultStatus":
                    resultStatus = rawResult.get(key);
                    break;
                case "result":
                    result = rawResult.get(key);
                    // An empty or null result falls back to {} because toString writes result
                    // unquoted, as a JSON value.
                    if (TextUtils.isEmpty(result)) {
                        result = "{}";
                    }
                    break;
                case "memo":
                    memo = rawResult.get(key);
                    break;
            }
        }

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For memo m, result {} and status s, this produces
        // {"memo":"m","result":{},"resultStatus":"s"}.
        sb.append("{\"memo\":\"").append(memo).append("\",");
        sb.append("\"result\":").append(result).append(",");
        sb.append("\"resultStatus\":\"").append(resultStatus).append("\"}");
        return sb.toString();
    }
}
