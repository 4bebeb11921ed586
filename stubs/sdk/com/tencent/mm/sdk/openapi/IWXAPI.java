// Stand-in for the WeChat SDK (not served by any registry): IWXAPI, the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean isWXAppInstalled();

	boolean registerApp(String appId);

	/** False when the request could not be handed to WeChat. */
	boolean sendReq(BaseReq req);

	/** Delivers the answer carried by intent to handler; false when there is none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
