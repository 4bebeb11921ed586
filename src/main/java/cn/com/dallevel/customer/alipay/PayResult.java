package cn.com.dallevel.customer.alipay;

/**
 * The string PayTask.pay returns, of the form
 * resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null)
			return;
		resultStatus = getValue(rawResult, "resultStatus");
		result = getValue(rawResult, "result");
	}

	/**
	 * "9000" paid, "8000" being confirmed, anything else failed or cancelled.
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * The signed order details returned for verification.
	 */
	public String getResult() {
		return result;
	}

	/**
	 * The text between "key={" and the "}" that ends the field; null if the field is missing.
	 */
	private static String getValue(String rawResult, String key) {
		// The ';' in front of later keys anchors the match to the start of a field, so a key is
		// never found as the tail of a longer key name.
		String prefix = key + "={";
		int start;
		if (rawResult.startsWith(prefix)) {
			start = 0;
		} else {
			start = rawResult.indexOf(";" + prefix);
			if (start < 0)
				return null;
			// Step over the ';' so start points at the key itself.
			start++;
		}
		start += prefix.length();
		// "};" ends every field but the last. The last field has no ';' after it, so its closing
		// brace is the last '}' in the text.
		int end = rawResult.indexOf("};", start);
		if (end < 0)
			end = rawResult.lastIndexOf("}");
		// There is no '}' after the opening brace, or the only one found lies before the value.
		if (end < start)
			return null;
		return rawResult.substring(start, end);
	}
}
