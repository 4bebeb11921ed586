/*
 * Builds the order string for the Alipay client from a JSON object that carries a nested
 * ExtraParam JSON string. Order fields come from both objects as quoted key="value" pairs joined
 * by &. The pairs are signed with the key that AESHelper.decrypt returns, and the URL-encoded
 * signature and the sign type are added at the end. The final string is also written to a file on
 * external storage. Any exception makes the result an empty string.
 */
package cn.com.dallevel.customer.alipay;

import android.os.Environment;

import cn.com.dallevel.customer.common.AESHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayHelper {

	public static String getPayInfo_aplipay(JSONObject paramObject) {

		try {
			// A missing ExtraParam key throws a JSONException, which the outer catch turns into
			// "". An empty value also returns "", without signing.
			String ExtraParamStr = paramObject.getString("ExtraParam");
			if (!ExtraParamStr.equals("")) {
				// Text that is not a valid JSON object throws here, and that also ends as "".
				JSONObject ExtraParamObj = new JSONObject(ExtraParamStr);
				// 订单
				String orderInfo = getOrderInfo_aplipay(paramObject,
						ExtraParamObj);

				// 对订单做签名
				String sign = sign(orderInfo,AESHelper.decrypt(ExtraParamObj.getString("privatekey"), ExtraParamObj.getString("partner")));
				// Only the signature is URL-encoded, so the order fields stay exactly as they were
				// signed.
				try {
					// 仅需对sign 做URL编码
					sign = URLEncoder.encode(sign, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					// Every Java platform supports UTF-8, so this branch is not reached in
					// practice.
					e.printStackTrace();
				}

				// 完整的符合支付宝参数规范的订单信息
				final String payInfo = orderInfo + "&sign=\"" + sign + "\"" + "&"
						+ getSignType(ExtraParamObj.getString("sign_type"));

				// The result of the file write is ignored, and its failures are caught inside that
				// method, so the payment string is returned either way.
				saveCrashInfo2File(payInfo);
				return payInfo;
			} else {
				return "";
			}
		} catch (Exception e) {
			// Failures in decryption, signing or a missing privatekey, partner or sign_type key
			// all give the same "" as an empty ExtraParam.
			return "";

		}

	}
	
	/**
	 * Overwrites crash-11.log under /sdcard/crash/ with the given text, creating the folder when
	 * needed. It returns the file name even when storage is not mounted and nothing was written,
	 * and null if writing fails.
	 */
	private static String saveCrashInfo2File(String sb) {
		try {
			String path = "crash-11.log";
			if ((Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))) {
				String sdpath = "/sdcard/crash/";
				File dir = new File(sdpath);
				if (!dir.exists())
					dir.mkdirs();
				FileOutputStream fos = new FileOutputStream(sdpath + path);
				fos.write(sb.getBytes());
				fos.close();
			}
			return path;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * partner fills both partner and seller_id. The signature covers this exact text, so the order
	 * of the fields and the quotes are part of what gets signed.
	 */
	private static String getOrderInfo_aplipay(JSONObject paramObject,
			JSONObject ExtraParamObj) {

		String strOut = "";
		// 签约合作者身份ID
		try {
			strOut = "partner=" + "\"" + ExtraParamObj.getString("partner")
					+ "\"";

			// 签约卖家支付宝账号
			strOut += "&seller_id=" + "\"" + ExtraParamObj.getString("partner")
					+ "\"";

			// 商户网站唯一订单号
			strOut += "&out_trade_no=" + "\""
					+ paramObject.getString("OrderNo") + "\"";

			// 商品名称
			strOut += "&subject=" + "\"" + paramObject.getString("CarNo")
					+ "\u0363\ufffd\ufffd\ufffd\ufffd" + "\"";

			// 商品详情
			strOut += "&body=" + "\"" + paramObject.getString("Description")
					+ "\"";

			// 商品金额
			strOut += "&total_fee=" + "\"" + paramObject.getString("OrderMoney")
					+ "\"";

			// 服务器异步通知页面路径
			strOut += "&notify_url=" + "\""
					+ ExtraParamObj.getString("notify_url") + "\"";

			// 服务接口名称
			strOut += "&service=" + "\"" + ExtraParamObj.getString("service")
					+ "\"";

			// 支付类型
			strOut += "&payment_type=" + "\""
					+ ExtraParamObj.getString("payment_type") + "\"";

			// 参数编码
			strOut += "&_input_charset=" + "\""
					+ ExtraParamObj.getString("_input_charset") + "\"";

			// 未付款交易的超时时间
			strOut += "&it_b_pay=" + "\""
					+ ExtraParamObj.getString("it_b_pay") + "\"";
		} catch (JSONException e) {

			// A JSONException is handled here rather than passed up, so the caller gets "" and
			// still signs and sends it.
			e.printStackTrace();
			strOut = "";
		}

		return strOut;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	private static String sign(String content,String ali_key) {
		// The key comes from AESHelper.decrypt in the caller, and SignUtils.sign does the actual
		// signing.
		return SignUtils.sign(content, ali_key);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private static String getSignType(String sign_type) {
		// A sign_type of RSA gives sign_type="RSA", the last pair in the payment string.
		return "sign_type=\"" + sign_type + "\"";
	}
}
