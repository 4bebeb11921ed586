// Stand-in for the WeChat SDK (not served by any registry; billing): WeChat counts as NOT installed unless a test calls setInstalledForTest(true).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * No WeChat app is reachable, so isWXAppInstalled is false and sendReq sends nothing. Test hooks:
 * setInstalledForTest(true) makes WeChat count as installed; sendReq then answers at once the way
 * WeChat does, by starting the app's &lt;package&gt;.wxapi.WXPayEntryActivity with the int extra
 * "errCode" (set by setPayResultForTest, default -1 = failed). handleIntent delivers a BaseResp
 * whose errCode is that extra (-1 when absent), so a test may also start WXPayEntryActivity itself.
 */
public class WXAPIFactory {
	public static final String EXTRA_ERR_CODE = "errCode";

	private static volatile boolean installedForTest;
	private static volatile int payResultForTest = -1;

	private WXAPIFactory() {
	}

	/** Test hook: whether WeChat counts as installed (default false). */
	public static void setInstalledForTest(boolean installed) {
		installedForTest = installed;
	}

	/** Test hook: the errCode an installed stand-in answers to sendReq (default -1). */
	public static void setPayResultForTest(int errCode) {
		payResultForTest = errCode;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInApi(context);
	}

	private static final class StandInApi implements IWXAPI {
		private final Context context;

		StandInApi(Context context) {
			this.context = context;
		}

		@Override
		public boolean isWXAppInstalled() {
			return installedForTest;
		}

		@Override
		public boolean registerApp(String appId) {
			return installedForTest;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!installedForTest || req == null) {
				return false;
			}
			String pkg = context.getPackageName();
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
			intent.putExtra(EXTRA_ERR_CODE, payResultForTest);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null) {
				return false;
			}
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
			handler.onResp(resp);
			return true;
		}
	}
}
