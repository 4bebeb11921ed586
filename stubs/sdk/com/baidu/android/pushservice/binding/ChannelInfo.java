// Stand-in for the Baidu push SDK (not served by any registry): ChannelInfo, the channel an app is bound to.
package com.baidu.android.pushservice.binding;

import android.text.TextUtils;

public class ChannelInfo {
    public final String channelId;
    public final String userId;
    /** May be null. */
    public final String pushToken;

    public ChannelInfo(String channelId, String userId, String pushToken) {
        this.channelId = channelId;
        this.userId = userId;
        this.pushToken = pushToken;
    }

    /** True when both the channel id and the user id are known. */
    public boolean isAvailable() {
        return !TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(userId);
    }
}
