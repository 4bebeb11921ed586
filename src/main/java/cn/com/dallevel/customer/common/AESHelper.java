package cn.com.dallevel.customer.common;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES decryption of values the server sends encrypted.
 */
public class AESHelper
{
	/**
	 * Scheme: AES/ECB/PKCS5Padding, key = UTF-8 bytes of key zero-padded or cut to 16 bytes, cipher
	 * text Base64, plain text UTF-8. Returns null if the input cannot be decrypted.
	 */
	public static String decrypt(String content, String key)
	{
		try {
			// copyOf pads a short key with zero bytes and keeps only the first 16 bytes of a long
			// one. A 10-byte key gains 6 zeros, and a 20-byte key loses its last 4 bytes.
			byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 16);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
			byte[] plain = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
			return new String(plain, "UTF-8");
		} catch (Exception e) {
			// Bad Base64, a wrong key (a padding error) and a null argument all end up here.
			return null;
		}
	}
}
