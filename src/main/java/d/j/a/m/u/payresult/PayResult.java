/*
 * Copies the resultStatus, result and memo entries of a string map into fields and renders them
 * back as a JSON-style object string.
 */
package d.j.a.m.u.payresult;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    public String resultStatus = "";
    public String result = "{}";
    public String memo = "";

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves the defaults in place; unknown keys are ignored.
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            switch (key) {
                case "resultStatus":
                    resultStatus = rawResult.get(key);
                    break;
                case "result":
                    // An empty or missing value falls back to "{}", since toString inserts result
                    // unquoted as a JSON value.
                    result = TextUtils.isEmpty(result = rawResult.get(key)) ? "{}" : result;
                    break;
                case "memo":
                    memo = rawResult.get(key);
                    break;
            }
        }
    }

    @Override
    public String toString() {
        return "{\"memo\":\""+memo+"\",\"result\":"+result+",\"resultStatus\":\""+resultStatus+"\"}";
    }
}
