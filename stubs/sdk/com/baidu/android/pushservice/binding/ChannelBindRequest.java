// Stand-in for the Baidu push SDK (not served by any registry): ChannelBindRequest, the data of one app-to-channel bind request.
package com.baidu.android.pushservice.binding;

/**
 * What ChannelBindListener needs to answer a bind request: key is the key the channel is saved
 * under, allowed says whether the app may receive on the channel.
 */
class ChannelBindRequest {
    final BindManager manager;
    final String key;
    final String appId;
    final String apiKey;
    final boolean allowed;
    final PushCallback callback;

    ChannelBindRequest(BindManager manager, String key, String appId, String apiKey, boolean allowed, PushCallback callback) {
        this.manager = manager;
        this.key = key;
        this.appId = appId;
        this.apiKey = apiKey;
        this.allowed = allowed;
        this.callback = callback;
    }
}
