// Stand-in for the Baidu push SDK (not served by any registry): PushDbManager keeps the channel bindings in memory.
package com.baidu.android.pushservice.db;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The stored bindings: for each channel id, the user ids bound to it.
 */
public class PushDbManager {
	private static final PushDbManager INSTANCE = new PushDbManager();

	private final Map<String, Set<String>> bindings = new HashMap<String, Set<String>>();

	private PushDbManager() {
	}

	public static PushDbManager getInstance() {
		return INSTANCE;
	}

	public synchronized void saveBinding(String channelId, String userId) {
		Set<String> users = bindings.get(channelId);
		if (users == null) {
			users = new HashSet<String>();
			bindings.put(channelId, users);
		}
		users.add(userId);
	}

	/** Removes one user's binding to the channel. */
	public synchronized void deleteAppBinding(String channelId, String userId) {
		Set<String> users = bindings.get(channelId);
		if (users != null) {
			users.remove(userId);
			if (users.isEmpty()) {
				bindings.remove(channelId);
			}
		}
	}

	/** Removes every binding of the channel. */
	public synchronized void deleteBinding(String channelId) {
		bindings.remove(channelId);
	}
}
