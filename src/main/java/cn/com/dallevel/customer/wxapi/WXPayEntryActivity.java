package cn.com.dallevel.customer.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.com.dallevel.customer.event.WeixinResultEventArgs;
import cn.com.dallevel.customer.event.WeixinResultManager;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.UIActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页面：把支付结果码转发给 WeixinResultManager 的监听者（Pay_MainActivity）。
 */
public class WXPayEntryActivity extends UIActivity implements IWXAPIEventHandler {

	/**
	 * Set while this page is open, so Booking_SuccessActivity can close it.
	 */
	public static WXPayEntryActivity instance;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setPageName("Page_WXPayEntry");
		// Pay_MainActivity creates its api with no app id (it registers the one in the prepay
		// reply), so none is known here either.
		api = WXAPIFactory.createWXAPI(this, null);
		// Handles the intent that opened this page; onNewIntent covers results later delivered to
		// this same instance.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Kept, so getIntent returns the latest result.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * Only responses are acted on; requests are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * errCode 0 成功，-1 失败，-2 取消
	 */
	@Override
	public void onResp(BaseResp resp) {
		WeixinResultEventArgs args = new WeixinResultEventArgs();
		args.setResultCode(resp.errCode);
		// Forwarded for every code, including failure and cancel.
		WeixinResultManager.Instance.OnSending(args);
		// On success the pay flow moves on to Booking_SuccessActivity, which closes this page;
		// after a failure or cancel nothing else would, so it closes itself.
		if (resp.errCode != 0) {
			AppManager.getAppManager().finishActivity(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared after the page is gone, so the static field does not keep a destroyed page.
		instance = null;
	}
}
