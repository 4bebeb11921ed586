/*
 * Handles the reply to a bind request. When a reply map is present, it sends the callback a JSON
 * string, then on success records the bind state and chains a bind-info request. The JSON holds
 * either the error code, key and server error message, or a push token built from the returned
 * channel and user ids. A null reply map does nothing, and the callback is not called.
 */
package com.baidu.android.pushservice.binding;

import android.text.TextUtils;

import com.baidu.android.pushservice.util.PushUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class BindResultListener implements RequestListener {
    final String apiKey;
    final PushCallback callback;
    final int bindType;
    final boolean needsRefresh;
    final BindManager manager;
    final String userId;

    BindResultListener(BindManager manager, PushCallback callback, String apiKey, int bindType, String userId, boolean needsRefresh) {
        this.manager = manager;
        this.callback = callback;
        this.apiKey = apiKey;
        this.bindType = bindType;
        this.userId = userId;
        this.needsRefresh = needsRefresh;
    }

    @Override
    public void onResponse(int errorCode, HashMap<String, String> result) {
        if (result != null) {
            String channelId = result.get("channel_id");
            String channelUserId = result.get("user_id");
            String pushToken = null;
            JSONObject json;
            if (this.callback != null) {
                // The token is built only when a callback exists. With no callback it stays null
                // and is handed on as null to BindInfoListener below.
                pushToken = PushUtils.generatePushToken(this.manager.context, channelId, channelUserId);
                json = new JSONObject();
                // An error code or an empty token both take this branch, so a zero code with an
                // empty token still reports error 0 along with the reply's error_msg.
                if (errorCode != 0 || TextUtils.isEmpty(pushToken)) {
                    try {
                        json.put("error", errorCode);
                        json.put("api_key", this.apiKey);
                        json.put("error_msg", result.get("error_msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.callback.onBind(errorCode, json.toString());
                } else {
                    try {
                        json.put("type", "bind_light");
                        json.put("error", errorCode);
                        json.put("pushToken", pushToken);
                        json.put("api_key", this.apiKey);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.callback.onBind(errorCode, json.toString());
                }
            }
            // This step runs whether or not a callback was given. A bind type of 5 skips setting
            // the bind state but still requests bind info.
            if (errorCode == 0) {
                if (this.bindType != 5) {
                    this.manager.setBindState(this.apiKey, null, true);
                }
                // BindInfoListener gets this listener and the token, which is null when no
                // callback was given.
                this.manager.requestBindInfo(this.apiKey, null, null, new BindInfoListener(this, pushToken));
            }
        }
    }
}
