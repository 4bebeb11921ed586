package cn.com.dallevel.customer.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of passwords before they are sent to the server.
 */
public class MD5Helper
{
	/**
	 * MD5 of the UTF-8 bytes of text, as 32 lowercase hex digits.
	 */
	public static String stringToMD5(String text)
	{
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				// Masking gives 0..255, so every byte prints as exactly two digits. For example,
				// byte -1 prints "ff".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5 and UTF-8, so these branches only rewrap the
			// checked exceptions.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
