/* Stand-in for the payment SDK's PayTask (not served by a registry): only the members this app calls, written from its callers. Plain stand-in that never pays. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment through the wallet app, which is not on this device: every payment ends as cancelled by
 * the user (resultStatus "6001"). Nothing the app can call changes that; only a test may set the
 * status of the next payment with {@link #answerForTest(String)}.
 */
public class PayTask {

    private static final String CANCELLED = "6001";

    private static volatile String nextStatusForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the payment for orderInfo (call it off the main thread); answers the map with
     * "resultStatus", "result" and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Unlike the SDK, nothing is paid and no screen appears; the activity and showPayLoading
        // are ignored.
        String status = CANCELLED;
        synchronized (PayTask.class) {
            if (nextStatusForTest != null) {
                status = nextStatusForTest;
                nextStatusForTest = null;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }

    /** For tests only: the resultStatus the next payV2 answers (once), e.g. "9000". The app never calls this. */
    public static void answerForTest(String resultStatus) {
        synchronized (PayTask.class) {
            nextStatusForTest = resultStatus;
        }
    }
}
