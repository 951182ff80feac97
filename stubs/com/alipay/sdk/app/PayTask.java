// Stand-in for the Alipay SDK's PayTask: there is no Alipay here, so an order is never paid.
// Only test code assigns resultStatus (e.g. "9000") to try the paid path.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** What a well-formed order answers: "6001" is Alipay's code for an order left unpaid. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers as Alipay does: resultStatus, result and memo; "4000" for an order string without a trade number. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean valid = orderInfo != null && orderInfo.contains("out_trade_no=");
        String status = valid ? resultStatus : "4000";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : valid ? "订单未支付" : "订单信息有误");
        return result;
    }
}
