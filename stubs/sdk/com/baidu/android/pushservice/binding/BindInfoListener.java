// Stand-in for the Baidu push SDK (not served by any registry): BindInfoListener, handles the bind-info reply after a bind.
package com.baidu.android.pushservice.binding;

import java.util.HashMap;

/**
 * On success saves the returned channel, with the bind's push token, under the bind's API key.
 */
class BindInfoListener implements RequestListener {
    final BindResultListener owner;
    final String pushToken;

    BindInfoListener(BindResultListener owner, String pushToken) {
        this.owner = owner;
        this.pushToken = pushToken;
    }

    @Override
    public void onResponse(int errorCode, HashMap<String, String> result) {
        if (errorCode == 0 && result != null) {
            ChannelInfo channel = new ChannelInfo(result.get("channel_id"), result.get("user_id"), this.pushToken);
            this.owner.manager.saveChannelInfo(this.owner.apiKey, channel);
        }
    }
}
