// Stand-in for the WeChat SDK (not served by any registry): BaseReq, the base of requests sent with IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
