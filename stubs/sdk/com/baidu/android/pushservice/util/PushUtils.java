// Stand-in for the Baidu push SDK (not served by any registry): PushUtils.generatePushToken.
package com.baidu.android.pushservice.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PushUtils {

	private PushUtils() {
	}

	/**
	 * A token for this app's binding to a channel: the MD5 hex of package name, channel id and user
	 * id. Null when the channel id or user id is empty.
	 */
	public static String generatePushToken(Context context, String channelId, String userId) {
		if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(userId)) {
			return null;
		}
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest((context.getPackageName() + ":" + channelId + ":" + userId).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
