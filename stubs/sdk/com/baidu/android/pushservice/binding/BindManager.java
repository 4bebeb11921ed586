// Stand-in for the Baidu push SDK (not served by any registry; the push cloud is not rebuilt): BindManager keeps the binding state in memory.
package com.baidu.android.pushservice.binding;

import android.content.Context;

import com.baidu.android.pushservice.db.PushDbManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Binding state of this process: the channels saved per key and which keys (API keys, channel
 * ids or user ids) are bound. With no push cloud, bind info is answered from the saved channels.
 */
public class BindManager {
    /** Error code of requestBindInfo when no channel is saved for the request. */
    public static final int ERROR_NO_BIND_INFO = 1;

    final Context context;
    private final Map<String, ChannelInfo> channels = new HashMap<String, ChannelInfo>();
    private final Set<String> boundKeys = new HashSet<String>();

    public BindManager(Context context) {
        this.context = context;
    }

    /** Marks appKey (an API key or channel id), or else userId, as bound or unbound. */
    public synchronized void setBindState(String appKey, String userId, boolean bound) {
        String key = appKey != null ? appKey : userId;
        if (key == null) {
            return;
        }
        if (bound) {
            boundKeys.add(key);
        } else {
            boundKeys.remove(key);
        }
    }

    /** Forgets the saved channels with this channel id (and this user id, when not null). */
    public synchronized void removeBinding(String channelId, String userId) {
        for (Iterator<ChannelInfo> it = channels.values().iterator(); it.hasNext();) {
            ChannelInfo channel = it.next();
            if (channelId != null && channelId.equals(channel.channelId)
                    && (userId == null || userId.equals(channel.userId))) {
                it.remove();
            }
        }
    }

    public synchronized void saveChannelInfo(String key, ChannelInfo channel) {
        channels.put(key, channel);
    }

    /**
     * After a successful channel bind: marks the key bound when the channel is usable, and stores
     * the binding.
     */
    public void handleChannelBound(boolean available, String key, ChannelInfo channel) {
        setBindState(key, null, available);
        if (available) {
            PushDbManager.getInstance().saveBinding(channel.channelId, channel.userId);
        }
    }

    /**
     * Answers at once from the channel saved under apiKey (or one matching channelId / userId):
     * code 0 with channel_id, user_id and api_key, or ERROR_NO_BIND_INFO with error_msg.
     */
    public void requestBindInfo(String apiKey, String channelId, String userId, RequestListener listener) {
        ChannelInfo found = null;
        synchronized (this) {
            if (apiKey != null) {
                found = channels.get(apiKey);
            }
            if (found == null && (channelId != null || userId != null)) {
                for (ChannelInfo channel : channels.values()) {
                    if ((channelId == null || channelId.equals(channel.channelId))
                            && (userId == null || userId.equals(channel.userId))) {
                        found = channel;
                        break;
                    }
                }
            }
        }
        HashMap<String, String> result = new HashMap<String, String>();
        if (found == null) {
            result.put("error_msg", "no bind info");
            listener.onResponse(ERROR_NO_BIND_INFO, result);
            return;
        }
        result.put("channel_id", found.channelId);
        result.put("user_id", found.userId);
        if (apiKey != null) {
            result.put("api_key", apiKey);
        }
        listener.onResponse(0, result);
    }

    /**
     * The JSON result given to a PushCallback; null strings and a negative bindStatus are left out.
     */
    public String buildResult(int errorCode, String channelId, String appId, String apiKey, String userId,
            String errorMsg, int bindStatus) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", errorCode);
            putIfNotNull(json, "channel_id", channelId);
            putIfNotNull(json, "app_id", appId);
            putIfNotNull(json, "api_key", apiKey);
            putIfNotNull(json, "user_id", userId);
            putIfNotNull(json, "error_msg", errorMsg);
            if (bindStatus >= 0) {
                json.put("bind_status", bindStatus);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private static void putIfNotNull(JSONObject json, String name, String value) throws JSONException {
        if (value != null) {
            json.put(name, value);
        }
    }
}
