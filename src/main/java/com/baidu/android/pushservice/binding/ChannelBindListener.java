/*
 * Handles the reply to a channel bind made by a ChannelBindRequest, reading that owner's key, app
 * id, api key, callback and allowed flag. On success it saves the channel info first, then reports
 * to the callback, and only then hands the channel to the manager's bound handler. A null reply
 * map does nothing.
 */
package com.baidu.android.pushservice.binding;

import java.util.HashMap;

class ChannelBindListener implements RequestListener {
    final ChannelBindRequest owner;
    final ChannelInfo channel;

    ChannelBindListener(ChannelBindRequest owner, ChannelInfo channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void onResponse(int errorCode, HashMap<String, String> result) {
        if (result != null) {
            String channelId = result.get("channel_id");
            String userId = result.get("user_id");
            String errorMsg = null;
            if (errorCode == 0) {
                this.owner.manager.saveChannelInfo(this.owner.key, this.channel);
            } else {
                errorMsg = result.get("error_msg");
            }
            // This is computed once, so the same value feeds both the result's last argument (0
            // when true, 1 when false) and handleChannelBound.
            boolean available = this.channel.isAvailable() && this.owner.allowed;
            if (this.owner.callback != null) {
                this.owner.callback.onBindApp(errorCode, this.owner.manager.buildResult(errorCode, channelId, this.owner.appId, this.owner.apiKey, userId, errorMsg, available ? 0 : 1));
            }
            if (errorCode == 0) {
                this.owner.manager.handleChannelBound(available, this.owner.key, this.channel);
            }
        }
    }
}
