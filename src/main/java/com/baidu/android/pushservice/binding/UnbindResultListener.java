/*
 * Handles the reply to an unbind of one channel id. On success it clears that channel's bind state
 * in the manager and, when asked, deletes the channel's binding from the database. It then reports
 * to the callback whether or not the call succeeded.
 */
package com.baidu.android.pushservice.binding;

import java.util.HashMap;

class UnbindResultListener implements RequestListener {
    final String channelId;
    final PushCallback callback;
    final boolean clearLocal;
    final BindManager manager;

    UnbindResultListener(BindManager manager, String channelId, boolean clearLocal, PushCallback callback) {
        this.manager = manager;
        this.channelId = channelId;
        this.clearLocal = clearLocal;
        this.callback = callback;
    }

    @Override
    public void onResponse(int errorCode, HashMap<String, String> result) {
        String errorMsg = null;
        if (errorCode == 0) {
            this.manager.setBindState(this.channelId, null, false);
            // The database row is removed only on success and only when clearLocal is set, while
            // the manager's bind state is reset on every success.
            if (this.clearLocal) {
                com.baidu.android.pushservice.db.PushDbManager.getInstance().deleteBinding(this.channelId);
            }
        } else if (result != null) {
            errorMsg = result.get("error_msg");
        }
        if (this.callback != null) {
            this.callback.onUnbind(errorCode, this.manager.buildResult(errorCode, null, null, this.channelId, null, errorMsg, -1));
        }
    }
}
