/*
 * Checks the order signer with a freshly generated RSA key. The key is AES-encrypted with the
 * partner id as key material and passed in the order's ExtraParam JSON, and the test then checks
 * the order text prefix and verifies the returned signature with the public key. An empty
 * ExtraParam must give an empty string.
 */
package cn.com.dallevel.customer.alipay;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import cn.com.dallevel.customer.AppTest;

public class AlipayHelperTest extends AppTest {
	@Test
	public void signsTheOrderWithTheDecryptedKey() throws Exception {
		// The method also writes the pay info to the fixed path /sdcard/crash/ when storage is
		// mounted; unmounted keeps the test from writing there on the host.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		String partner = "2088000000000001";
		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The AES key is the partner id's UTF-8 bytes, cut or zero-padded to 16 bytes by
		// Arrays.copyOf; the 16-character partner here fills it exactly.
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(partner.getBytes(UTF_8), 16), "AES"));
		String privateKey = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
		String encrypted = Base64.getEncoder().encodeToString(aes.doFinal(privateKey.getBytes(UTF_8)));
		JSONObject extra = new JSONObject().put("partner", partner).put("privatekey", encrypted)
				.put("sign_type", "RSA").put("notify_url", "http://example.com/notify")
				.put("service", "mobile.securitypay.pay").put("payment_type", "1")
				.put("_input_charset", "utf-8").put("it_b_pay", "30m");
		JSONObject order = new JSONObject().put("ExtraParam", extra.toString()).put("OrderNo", "T001")
				.put("CarNo", "A12345").put("Description", "monthly").put("OrderMoney", "0.01");

		String payInfo = AlipayHelper.getPayInfo_aplipay(order);

		// The pay info ends with &sign="<encoded signature>"&sign_type="RSA", so everything before
		// &sign= is the signed text and what follows holds the signature.
		int at = payInfo.indexOf("&sign=\"");
		String orderText = payInfo.substring(0, at);
		assertTrue(orderText.startsWith("partner=\"" + partner + "\"&seller_id=\"" + partner
				+ "\"&out_trade_no=\"T001\"&subject=\"A12345"));
		String rest = payInfo.substring(at + "&sign=\"".length());
		int end = rest.indexOf('"');
		assertEquals("&sign_type=\"RSA\"", rest.substring(end + 1));
		Signature verifier = Signature.getInstance("SHA1withRSA");
		verifier.initVerify(keys.getPublic());
		verifier.update(orderText.getBytes(UTF_8));
		// The signature is URL-decoded, then Base64-decoded, and verified as SHA1withRSA over
		// exactly the order text.
		assertTrue(verifier.verify(Base64.getDecoder().decode(URLDecoder.decode(rest.substring(0, end), "UTF-8"))));
	}

	@Test
	public void emptyExtraParamGivesNothing() throws Exception {
		assertEquals("", AlipayHelper.getPayInfo_aplipay(new JSONObject().put("ExtraParam", "")));
	}
}
