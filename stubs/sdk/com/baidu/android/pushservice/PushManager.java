// Stand-in for the Baidu push SDK (not served by any registry; the push cloud is not rebuilt): PushManager only records startWork.
package com.baidu.android.pushservice;

import android.content.Context;

/**
 * There is no push cloud to connect to: startWork records that work was started for this
 * process, and isConnected reports that state.
 */
public class PushManager {
	private static volatile boolean started;

	private PushManager() {
	}

	public static void startWork(Context context, int loginType, String apiKey) {
		started = true;
	}

	public static boolean isConnected(Context context) {
		return started;
	}
}
