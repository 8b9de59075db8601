// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android is not served by Maven
// Central): payV2 answers the user's cancel ("6001") unless a test's own call to payNext(true) says
// the next payment goes through, then it answers "9000" with the order's out_trade_no, as Alipay does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** Whether the next payV2 is paid (a test's own call). */
    public static synchronized void payNext(boolean paid) {
        nextPaid = paid;
    }

    /**
     * Ignores the activity and showLoading and opens no payment page, unlike the Alipay SDK, which
     * shows one and waits for the user.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = nextPaid;
            nextPaid = false;
        }
        Map<String, String> result = new HashMap<>();
        if (paid) {
            String tradeNo = "";
            for (String pair : orderInfo.split("&")) {
                if (pair.startsWith("out_trade_no=")) {
                    tradeNo = pair.substring("out_trade_no=".length());
                }
            }
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\"" + tradeNo + "\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
