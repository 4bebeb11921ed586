// Stand-in for the WeChat SDK (not served by any registry): BaseResp, the answer delivered to IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelbase;

/**
 * errCode: 0 success, -1 failure, -2 cancelled by the user.
 */
public class BaseResp {
	public int errCode;
}
