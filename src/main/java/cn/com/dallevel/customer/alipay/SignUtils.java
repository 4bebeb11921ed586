package cn.com.dallevel.customer.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA signing of Alipay order strings.
 */
public class SignUtils {

	/**
	 * SHA1withRSA signature of the UTF-8 bytes of content with a Base64 PKCS#8 private key,
	 * returned as Base64 without line breaks; null if signing fails.
	 */
	public static String sign(String content, String privateKey) {
		try {
			// Base64.DEFAULT decoding accepts a key that still contains line breaks.
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			// The signature covers these exact bytes, so the verifier has to hash the same UTF-8
			// string.
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			// The caller gets null on any failure, such as a malformed key.
			e.printStackTrace();
			return null;
		}
	}
}
