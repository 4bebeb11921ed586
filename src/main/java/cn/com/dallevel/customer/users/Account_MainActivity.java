/*
 * Shows the user's account, with its balance, an auto-deduct switch and a recharge amount selector
 * limited to 100–5000. On first window focus it shows a loader popup and requests "accountInfo",
 * then fills the balance and switch from the parsed User. Toggling the switch saves the setting
 * locally, sends "updateUser" and rolls both the stored value and the switch back if the request
 * fails. Recharging checks the typed amount, sends an AccountPayRecord as "updateAccount" and
 * opens Pay_MainActivity with the returned order id. The user field is shared between the load and
 * the recharge steps.
 */
package cn.com.dallevel.customer.users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dallevel.customer.entities.PageSourceType;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.order.Pay_MainActivity;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveHttpResponse;
import cn.com.dallevel.customer.service.ResolveResponse_Order;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.DialogUtils;
import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.SPUtils;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.UIRequestCallBack;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.MyButton;
import cn.com.dallevel.customer.views.NumberSelector;
import cn.com.dallevel.customer.views.WiperSwitch;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.PayStatus;
import com.tallator.mcarportframework.webserver.module.dto.AccountPayRecord;
import com.tallator.mcarportframework.webserver.module.dto.User;

import java.math.BigDecimal;
import java.text.DecimalFormat;

@ContentView(R.layout.account_main_activity)
public class Account_MainActivity extends UIActivity {

	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;
	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;
	@ViewInject(R.id.btnSubmit)
	private MyButton btnSubmit;

	private Account_MainActivity instance;
	@ViewInject(R.id.nsMonthlyCount)
	private NumberSelector nsMonthlyCount;
	@ViewInject(R.id.tvwHasMoney)
	private TextView tvwHasMoney;
	@ViewInject(R.id.switchSetting)
	private WiperSwitch switchSetting;

	/**
	 * Set only by a successful accountInfo response; it stays null until then.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setPageName("Page_Account_Main");
		initView();
	}

	private void initView() {
		instance = this;
		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("我的账户");
		// These bounds match the checks in onCharge.
		nsMonthlyCount.setMinValue(100);
		nsMonthlyCount.setMaxValue(5000);
		nsMonthlyCount.setDefValue(100);
		nsMonthlyCount.setVarValue(100);
		nsMonthlyCount.setEnable(true);
		nsMonthlyCount.setNumberName("Account_Amount");
		nsMonthlyCount.setOnNumberChanged(new NumberChangeListener());
		switchSetting.setOnChangedListener(new PayAuto());
		// The switch first shows the locally stored setting, which initData later replaces with
		// the server value.
		switchSetting.setChecked(SPUtils.getUser(this).isAutoPay());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs only on the first focus gain, so the account is loaded once and the content view
		// already exists to anchor the loader popup.
		if (hasFocus && isFirstLoad) {
			isFirstLoad = false;
			final Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(
					instance, getWindow().findViewById(android.R.id.content));
			// The loader's retry action reruns the same request.
			loader.setLoadingEvent(new ReLoadListener());
			initData();
		}
	}

	private void initData() {
		String result = CreateRequestEntity.GetInstance(this)
				.CreateHttpRequest();
		Service.getInstance().SendRequestWithParams("accountInfo", result,
				new RequestCallBackWhitoutUI<String>(this) {

					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						try {
							// If parsing yields null, the balance and switch keep their current
							// values, but the popup is still marked a success.
							user = ResolveHttpResponse.GetInstance(instance)
									.ResolveAccountInfo(responseInfo.result);
							if (user != null) {
								// Always two decimals, for example 12.5 shows as "12.50" and 0 as
								// "0.00".
								tvwHasMoney.setText(new DecimalFormat("0.00")
										.format(user.getBalance()));
								switchSetting.setChecked(user.getAutoDeduct());
							}

							DialogUtils
									.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
						} catch (Exception e) {
							e.printStackTrace();
							DialogUtils
									.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
						}

					}

				});
	}

	private void changeSetting(final boolean isselected) {
		// The new setting is stored before the request is sent, and AfterFailure undoes it.
		SPUtils.changAccountSettting(this, isselected);
		String result = CreateRequestEntity.GetInstance(this)
				.CreateHttpRequest();
		Service.getInstance().SendRequestWithParams("updateUser", result,
				new UIRequestCallBack<String>(this) {

					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						// The message names the new state, opened or closed, depending on
						// isselected.
						Util.showResultDialog(instance, String.format(
								"已%s自动扣费", isselected ? "打开" : "关闭"), "提示");
					}

					@Override
					public void AfterFailure() {
						super.AfterFailure();
						// Rollback restores both the stored setting and the switch to the state
						// before the toggle.
						SPUtils.changAccountSettting(instance, !isselected);
						switchSetting.setChecked(!isselected);
					}
				});
	}

	@OnClick({ R.id.imgBack })
	public void onBack(View v) {
		// 点击事件分析
		UIApplication.GetInstance().SaveUserBehaviorData("PRESS",
				"back_Account_Main");
		AppManager.getAppManager().finishActivity();
	}

	// 充值
	@OnClick({ R.id.btnSubmit })
	public void onCharge(View v) {
		// The text is trimmed and checked in order as empty, below 100 and above 5000; it is
		// parsed as a whole integer, so "250" passes.
		String amount = nsMonthlyCount.getEdtnumber().getText().toString()
				.trim();
		if ("".equals(amount)) {
			showToast("充值金额最低为¥100");
		} else if (Integer.parseInt(amount) < 100) {
			showToast("充值金额最低为¥100");
		} else if (Integer.parseInt(amount) > 5000) {
			showToast("充值金额最高为¥5000");
		} else {
			// The amount sent comes from the selector's current value, not from the text checked
			// above.
			BigDecimal money = BigDecimal.valueOf(nsMonthlyCount
					.getCurrValue());

			// create a account pay record
			AccountPayRecord account = new AccountPayRecord();
			// user is null if accountInfo has not succeeded yet; the balance is then left unset.
			account.setBalance(user == null ? null : user.getBalance());
			account.setPayMoney(money);
			// The record is created as an unpaid recharge; payment happens afterwards in
			// Pay_MainActivity.
			account.setPayStatus(PayStatus.OFFLINE_NO_PAY);
			account.setPayType(AccountPayRecord.PayType.RECHARGE);

			String request = CreateRequestEntity.GetInstance(this)
					.CreateHttpRequest(account);
			// create a reacharge order
			Service.getInstance().SendRequestWithParams("updateAccount",
					request, new UIRequestCallBack<String>(this) {

						@Override
						public void AfterSuccess(
								ResponseInfo<String> responseInfo) {
							super.AfterSuccess(responseInfo);
							try {
								// A null id would throw on equals and end in the catch below,
								// showing the same toast as an empty id.
								String orderid = ResolveResponse_Order
										.GetInstance(instance)
										.ResolveOrderCreatedInfo(
												responseInfo.result);
								// An empty order id means the response had no order; RECHARGE tells
								// Pay_MainActivity the order is a recharge.
								if (!orderid.equals("")) {
									Intent intent = new Intent(
											Account_MainActivity.this,
											Pay_MainActivity.class);
									intent.putExtra("page", PageSourceType.RECHARGE);
									intent.putExtra("orderId", orderid);
									startActivity(intent);

								} else {
									showToast("数据解析错误");
								}
							} catch (Exception e) {
								e.printStackTrace();
								showToast("数据解析错误");
							}
						}
					});
		}
	}

	/**
	 * Does nothing, so the amount is read only when the recharge button is pressed.
	 */
	class NumberChangeListener implements NumberSelector.INumberChanged {

		@Override
		public void OnNumberChanged() {
		}
	}

	/**
	 * switch for pay auto
	 */
	class PayAuto implements WiperSwitch.OnChangedListener {
		/**
		 * Every toggle, on or off, sends its own update request.
		 */
		@Override
		public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
			// do the request
			changeSetting(checkState);
		}
	}

	class ReLoadListener implements Loader_PopupWindow.Iloading {
		@Override
		public void OnReTry() {
			// Reruns the account request after a failed load.
			initData();
		}
	}

}
