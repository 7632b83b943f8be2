package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment task (a billing service, not rebuilt). No payment is
 * made: payV2 answers unpaid, resultStatus 6001, unless a test's own call to setNextAnswer has
 * set the next answer.
 */
public class PayTask {
    public static final String STATUS_UNPAID = "6001";

    private static Map<String, String> nextAnswer;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the answer of the next payV2 call. */
    public static synchronized void setNextAnswer(String resultStatus, String result, String memo) {
        nextAnswer = new HashMap<String, String>();
        nextAnswer.put("resultStatus", resultStatus);
        nextAnswer.put("result", result);
        nextAnswer.put("memo", memo);
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i("PayTask", activity.getPackageName() + " asks to pay " + orderInfo);
        synchronized (PayTask.class) {
            Map<String, String> answer = nextAnswer;
            nextAnswer = null;
            if (answer == null) {
                answer = new HashMap<String, String>();
                answer.put("resultStatus", STATUS_UNPAID);
                answer.put("result", "");
                answer.put("memo", "not paid");
            }
            return answer;
        }
    }
}
