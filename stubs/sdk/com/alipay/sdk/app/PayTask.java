// Stand-in for the Alipay SDK (not served by any registry; billing): PayTask answers UNPAID (status 4000) unless a test calls setResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * No payment is made. pay answers in the SDK's result format
 * resultStatus={...};memo={...};result={...} with status "4000" (payment failed). Only a test's own
 * call to setResultStatusForTest can change the status (e.g. to "9000", paid); null restores the
 * unpaid default.
 */
public class PayTask {
	public static final String UNPAID_STATUS = "4000";

	private static volatile String resultStatusForTest;

	public PayTask(Activity activity) {
	}

	/** Test hook: the status the next pay calls answer; null = unpaid default. */
	public static void setResultStatusForTest(String status) {
		resultStatusForTest = status;
	}

	/**
	 * Answers the order at once (callers run it off the main thread, as with the real SDK).
	 */
	public String pay(String orderInfo) {
		String status = resultStatusForTest;
		if (status == null) {
			return "resultStatus={" + UNPAID_STATUS + "};memo={Alipay is not available};result={}";
		}
		String result = "9000".equals(status) ? orderInfo : "";
		return "resultStatus={" + status + "};memo={};result={" + (result == null ? "" : result) + "}";
	}
}
