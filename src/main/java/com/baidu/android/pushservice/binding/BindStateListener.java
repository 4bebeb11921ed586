/*
 * Handles the reply to an unbind request and then reports a result string to the callback. On
 * success it either removes an app's binding from the manager and the database, or clears the bind
 * state for a user id. It runs even when the reply map is null, and then the error message stays
 * null.
 */
package com.baidu.android.pushservice.binding;

import java.util.HashMap;

class BindStateListener implements RequestListener {
    final PushCallback callback;
    final String channelId;
    final boolean isUnbind;
    final BindManager manager;
    final String userId;

    BindStateListener(BindManager manager, boolean isUnbind, String channelId, String userId, PushCallback callback) {
        this.manager = manager;
        this.isUnbind = isUnbind;
        this.channelId = channelId;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onResponse(int errorCode, HashMap<String, String> result) {
        String errorMsg = null;
        if (errorCode == 0) {
            // The same flag picks both the local cleanup here and the callback method below, so
            // unbind-app replies report through onUnbindApp.
            if (this.isUnbind) {
                this.manager.removeBinding(this.channelId, this.userId);
                com.baidu.android.pushservice.db.PushDbManager.getInstance().deleteAppBinding(this.channelId, this.userId);
            } else {
                this.manager.setBindState(null, this.userId, false);
            }
        } else if (result != null) {
            errorMsg = result.get("error_msg");
        }
        if (this.callback != null) {
            // The result is built on every call with a callback, success or not. The last argument
            // is -1, as in UnbindResultListener.
            String response = this.manager.buildResult(errorCode, null, this.userId, this.channelId, null, errorMsg, -1);
            if (this.isUnbind) {
                this.callback.onUnbindApp(errorCode, response);
            } else {
                this.callback.onUnbind(errorCode, response);
            }
        }
    }
}
