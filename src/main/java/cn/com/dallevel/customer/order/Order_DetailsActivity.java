/*
 * Shows the detail page of one order, whose kind comes from the "page" extra and whose id comes
 * from the "orderId" extra. Each resume first fetches the server time, then requests the order
 * detail from the interface chosen by that kind. It fills in the amount, order number, validity
 * and pay state, and swaps in a detail fragment for that kind. The first focus after a resume
 * opens a loader popup; its retry restarts the chain, and the callbacks switch it to success or
 * failure. The buttons start payment, cancel the order, or submit a box comment and password.
 */
package cn.com.dallevel.customer.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.entities.PageSourceType;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.entities.InsurDao;
import cn.com.dallevel.customer.entities.ServerPackageDao;
import cn.com.dallevel.customer.plugin.Context_InsurFragment;
import cn.com.dallevel.customer.plugin.Context_MaintenanceFragment;
import cn.com.dallevel.customer.plugin.Context_MonthlyFragment;
import cn.com.dallevel.customer.plugin.Context_PackageFragment;
import cn.com.dallevel.customer.plugin.Context_RefuelingFragment;
import cn.com.dallevel.customer.plugin.Context_WashActivity;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveHttpResponse;
import cn.com.dallevel.customer.service.ResolveResponse_Common;
import cn.com.dallevel.customer.service.ResolveResponse_Order;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.DialogUtils;
import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.UIRequestCallBack;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.MyButton;
import cn.com.dallevel.customer.views.MyImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.OrderStatusForHuman;
import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.order_details_activity)
public class Order_DetailsActivity extends UIActivity {
	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;
	@ViewInject(R.id.tableProject)
	private LinearLayout tableProject;
	@ViewInject(R.id.layoutSafe)
	private LinearLayout layoutSafe;

	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;

	/**
	 * Set in initView, so it stays null if onCreate threw before reaching it; onResume relies on
	 * that to skip loading.
	 */
	private Order_DetailsActivity instance;
	/**
	 * Holds -1 when the "page" extra is absent. This value picks the detail interface, the parser,
	 * the fragment, the title and the cancel endpoint.
	 */
	private int orderType = -1;

	private String orderId = null;

	/**
	 * Only the one of these four models that matches orderType is filled by initData; getFragment
	 * passes that same one on.
	 */
	private ParkingOrderDTO orderinfo;
	private ServiceOrderDTO serverInfo;
	private ServerPackageDao serverDao;
	private InsurDao insurDao;

	@ViewInject(R.id.edtSafeId)
	private EditText edtSafeId;
	@ViewInject(R.id.edtSafePwd)
	private EditText edtSafePwd;
	@ViewInject(R.id.btnSafe)
	private MyButton btnSafe;

	@ViewInject(R.id.tvwMoney)
	private TextView tvwMoney;
	@ViewInject(R.id.tvwflowSN)
	private TextView tvwflowSN;
	@ViewInject(R.id.tvwOrderSN)
	private TextView tvwOrderSN;
	@ViewInject(R.id.tvwendtime)
	private TextView tvwendtime;
	@ViewInject(R.id.tvwpaystatus)
	private TextView tvwpaystatus;
	@ViewInject(R.id.warningLayout)
	private RelativeLayout warningLayout;
	@ViewInject(R.id.imgcloseSelf)
	private MyImageView imgcloseSelf;

	@ViewInject(R.id.btnSubmit)
	private MyButton btnSubmit;
	@ViewInject(R.id.btnCanel)
	private MyButton btnCanel;

	/**
	 * Server time, used as "now" for the expiry check in loaddata, so the device clock plays no
	 * part.
	 */
	private Date currDateTime;

	private String title = "";

	@Override
	protected void onResume() {
		super.onResume();
		// Also true on the first resume, because onCreate runs initView before onResume.
		if (instance != null) {
			getServerDateTime();
			// The flag comes from UIActivity; resetting it makes the next focus gain open the
			// loader popup again.
			isFirstLoad = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		try {
			ViewUtils.inject(this);
			super.setPageName("Page_Order_Details");

			orderType = super.getIntent().getIntExtra("page", -1);
			orderId = super.getIntent().getStringExtra("orderId");

			initView();
		} catch (Exception e) {
			super.showToast(e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Only the first focus gain after a resume opens the popup; later focus changes leave it
		// alone.
		if (hasFocus && isFirstLoad) {
			isFirstLoad = false;

			Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(instance,
					getWindow().findViewById(android.R.id.content));
			// A retry repeats the whole chain from the server time, because initData needs
			// currDateTime.
			loader.setLoadingEvent(new ReLoadListener());
		}
	}

	class ReLoadListener implements Loader_PopupWindow.Iloading {

		@Override
		public void OnReTry() {
			getServerDateTime();
		}

	}

	private void initView() {
		instance = this;
		tvwfunction.setVisibility(View.GONE);

		// The offline payment code exists only for offline monthly parking orders.
		if (orderType != PageSourceType.MONTHLY_PAY_OFFLINE)
			tvwflowSN.setVisibility(View.GONE);

		// Package and insurance orders have no cancel endpoint in canelOrder, so their cancel
		// button is hidden up front.
		if (orderType == PageSourceType.SERVER_PACKAGE || orderType == PageSourceType.INSURE)
			btnCanel.setVisibility(View.GONE);
	}

	private void getServerDateTime() {
		String param = CreateRequestEntity.GetInstance(this)
				.CreateHttpRequest();
		Service.getInstance().SendRequestWithParams("serverTime",
				param, new RequestCallBackWhitoutUI<String>(this) {

					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						try {
							currDateTime = ResolveResponse_Common
									.GetInstance(instance)
									.ResolveCurrentDate(responseInfo.result);
							// The detail request starts only after the time has parsed, so
							// loaddata always has a server time to compare against.
							initData();
						} catch (Exception e) {
							e.printStackTrace();
							// A time parse failure puts the popup into its failed state, where
							// ReLoadListener can retry.
							DialogUtils
									.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_FAILED);
						}
					}
				});
	}

	private void initData() {
		String param = CreateRequestEntity.GetInstance(this)
				.CreateHttpRequest(orderId);
		String interfaceName = "";

		switch (orderType) { // 进入信息获取详细信息接口
		case PageSourceType.SERVER_WASH_PAY: // 汽车 后服务订单详情
		case PageSourceType.SERVER_MAINTENANCE_PAY: // 上门保养服务订单详情
		case PageSourceType.SERVER_REFUELING: // 代客加油服务订单详情
			interfaceName = "serviceOrderInfo";
			break;
		case PageSourceType.MONTHLY_PAY_ONLINE: // 包月车位线上缴费订单详情
		case PageSourceType.MONTHLY_PAY_OFFLINE: // 包月车位线下缴费订单详情
			interfaceName = "orderInfo";
			break;
		case PageSourceType.SERVER_PACKAGE: // 购买服务套餐
			interfaceName = "packageOrderDetail";
			break;
		case PageSourceType.INSURE: // 车险
			interfaceName = "insurOrderDetail";
			break;
		}
		Service.getInstance().SendRequestWithParams(interfaceName, param,
				new RequestCallBackWhitoutUI<String>(this) {

					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						try {
							// 初始化各项参数
							String flowsn = null;
							String ordersn = null;
							BigDecimal money = null;
							OrderStatus status = null;
							String loseTime = null;
							// Each branch reduces its model to the same five values, so loaddata
							// does not depend on the order kind.
							switch (orderType) {
							case PageSourceType.SERVER_WASH_PAY: // 汽车 后服务订单详情
							case PageSourceType.SERVER_MAINTENANCE_PAY: // 上门保养服务订单详情
							case PageSourceType.SERVER_REFUELING: // 代客加油服务订单详情
								serverInfo = ResolveResponse_Order
										.GetInstance(instance)
										.ResolveWashServerOrderInfo(
												responseInfo.result);
								money = serverInfo.getTotalMoney();
								ordersn = serverInfo.getOrderId();
								// Service orders have no offline payment code.
								flowsn = "";// 没有流水号
								status = serverInfo.getOrderStatus();
								loseTime = TimeHelper.getDateString(serverInfo
										.getDueDate());
								break;
							case PageSourceType.MONTHLY_PAY_ONLINE: // 包月车位线上缴费订单详情
							case PageSourceType.MONTHLY_PAY_OFFLINE: // 包月车位线下缴费订单详情
								orderinfo = ResolveResponse_Order.GetInstance(
										instance).ResolveOrderInfo(
										responseInfo.result);
								money = orderinfo.getTotalCost();
								ordersn = orderinfo.getOrderId();
								status = orderinfo.getOrderStatus();
								flowsn = orderinfo.getPayCode();
								loseTime = TimeHelper.getTimeStr(
										orderinfo.getOrderDate(), 10);
								break;
							case PageSourceType.SERVER_PACKAGE: // 服务套餐
								serverDao = ResolveResponse_Order.GetInstance(
										instance).ResolveServerPackageInfo(
										responseInfo.result);
								money = serverDao.getPackagePrice();
								ordersn = serverDao.getPackageId().toString();
								flowsn = "";
								// The status string must match an OrderStatus constant name
								// exactly. Otherwise Enum.valueOf throws IllegalArgumentException,
								// which lands in the catch below as a client error.
								status = Enum.valueOf(OrderStatus.class,
										serverDao.getPackageStatus());
								// An empty validity tells loaddata to hide the warning layout and
								// skip the expiry check.
								loseTime = "";
								break;
							case PageSourceType.INSURE: // 车险
								insurDao = ResolveResponse_Order.GetInstance(
										instance).ResolveInsurInfo(
										responseInfo.result);
								money = insurDao.getInsurPrice();
								ordersn = insurDao.getInsurId().toString();
								flowsn = "";
								status = Enum.valueOf(OrderStatus.class,
										insurDao.getInsurStatus());
								loseTime = "";
								break;
							}

							// The popup is marked successful only after both the header fields and
							// the fragment are in place.
							loaddata(money, flowsn, ordersn, status, loseTime);
							// 添加详情列表
							loadFragmentw();
							DialogUtils
									.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
						} catch (Exception e) {
							e.printStackTrace();

							// Errors while parsing or showing the detail end in the client-error
							// state, not the failed state used for the time request.
							DialogUtils
									.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
						}
					}
				});
	}

	private void loaddata(BigDecimal money, String flowsn, String ordersn,
			OrderStatus status, String loasTime) {
		// The "0.00" pattern always shows two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
		tvwMoney.setText(new DecimalFormat("0.00")
				.format(money));
		// The text is set for every kind, but initView has already hidden this view for all kinds
		// except offline monthly orders.
		tvwflowSN.setText(String.format("线下缴费码：%s", flowsn));
		tvwOrderSN.setText(String.format("订单号：%s", ordersn));
		if (!loasTime.equals("")) {// endtime
			tvwendtime.setText(String.format("订单有效期至 %s", loasTime));
		} else {
			warningLayout.setVisibility(View.GONE);
		}

		// Any status other than NO_PAY is shown in readable form, and both pay and cancel are
		// removed.
		if (status != OrderStatus.NO_PAY) {
			warningLayout.setVisibility(View.GONE);
			tvwpaystatus.setText(OrderStatusForHuman.readForHuman(status));
			tvwpaystatus.setVisibility(View.VISIBLE);
			tvwpaystatus.setTextColor(getResources().getColor(
					R.color.paystatus_tvw_pay));
			btnSubmit.setVisibility(View.GONE);
			btnCanel.setVisibility(View.GONE);
		} else {
			tvwpaystatus.setTextColor(getResources().getColor(
					R.color.paystatus_tvw_nopay));
			// Date.after is strict, so an end time equal to the server time counts as expired. For
			// example, an end time of 10:00 against a server time of 10:00 is expired, while
			// against 09:59 the order stays payable and its buttons remain.
			if (!loasTime.equals("") && !TimeHelper.GetDateTime(loasTime).after(currDateTime)) {
				tvwpaystatus.setText("未付款已过期");
				tvwpaystatus.setVisibility(View.VISIBLE);
				warningLayout.setVisibility(View.GONE);
				btnSubmit.setVisibility(View.GONE);
				btnCanel.setVisibility(View.GONE);
			}
		}

	}

	private void loadFragmentw() {
		try {
			// getFragment also sets the page title as a side effect.
			Fragment fragment = getFragment();
			FragmentTransaction transaction = super
					.getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.ordercontent, fragment);
			// This entry is not popped by the back key because onKeyDown finishes the whole
			// activity. A reload on resume replaces the fragment without another entry.
			if (getSupportFragmentManager().getBackStackEntryCount() == 0)
				transaction.addToBackStack(null);
			// The transaction runs from a network callback, which may arrive after the state is
			// saved. commitAllowingStateLoss avoids the IllegalStateException that commit throws
			// then, but the change may be lost on restore.
			transaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Fragment getFragment() {
		Fragment fragment = null;
		switch (orderType) {
		case PageSourceType.MONTHLY_PAY_ONLINE:
			fragment = Context_MonthlyFragment.GetInstance(orderinfo);
			title = "包月车位线上缴费订单详情";
			break;
		case PageSourceType.SERVER_WASH_PAY:
			// This type is used here as a fragment despite its name.
			fragment = Context_WashActivity.GetInstance(serverInfo);
			title = "汽车 后服务订单详情";
			// The box form is shown only for wash orders; submitInfo hides it again after a
			// successful submit.
			layoutSafe.setVisibility(View.VISIBLE);
			break;
		case PageSourceType.MONTHLY_PAY_OFFLINE:
			fragment = Context_MonthlyFragment.GetInstance(orderinfo);
			title = "包月车位线下缴费订单详情";
			break;
		case PageSourceType.SERVER_MAINTENANCE_PAY:
			fragment = Context_MaintenanceFragment.GetInstance(serverInfo);
			title = "上门保养服务订单详情";
			break;
		case PageSourceType.SERVER_REFUELING:
			fragment = Context_RefuelingFragment.GetInstance(serverInfo);
			title = "代客加油服务订单详情";
			break;
		case PageSourceType.SERVER_PACKAGE:
			fragment = Context_PackageFragment.GetInstance(serverDao);
			title = "汽车服务套餐订单详情";
			break;
		case PageSourceType.INSURE:
			fragment = Context_InsurFragment.GetInstance(insurDao);
			title = "汽车保险订单详情";
			break;
		}
		// If orderType matches no case, the title stays at its previous value, "" on the first
		// load.
		tvwTitle.setText(title);
		return fragment;
	}

	@OnClick({ R.id.imgBack, R.id.btnSubmit, R.id.btnSafe, R.id.btnCanel,
			R.id.imgcloseSelf })
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.imgBack:
			// 记录用户行为
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS",
					"back_Order_Details");
			// The user action is saved before the screen closes.
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.btnSubmit: // 立即支付
			// Payment opens on top of this screen with the same kind and id. When it returns,
			// onResume reloads the detail, so a paid order shows its new status.
			intent = new Intent(this, Pay_MainActivity.class);
			intent.putExtra("page", orderType);
			intent.putExtra("orderId", orderId);
			startActivity(intent);
			break;
		case R.id.btnCanel: // 取消订单
			canelOrder();
			break;
		case R.id.imgcloseSelf:
			// Only hides the warning; nothing is stored, so the next reload can show it again.
			warningLayout.setVisibility(View.GONE);
			break;
		case R.id.btnSafe:
			submitInfo();
			break;
		}
	}

	private void submitInfo() {
		// Both fields must be non-empty; a value of only spaces passes this check.
		if (edtSafeId.getText().toString().equals("")
				|| edtSafePwd.getText().toString().equals("")) {
			super.showToast("请完善相关信息");
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		map.put("boxComment", edtSafeId.getText().toString());
		map.put("password", edtSafePwd.getText().toString());
		String param = CreateRequestEntity.GetInstance(this)
				.CreateHttpRequest(map);
		Service.getInstance().SendRequestWithParams(
				"commitBoxPassword", param,
				new UIRequestCallBack<String>(this) {
					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						try {
							ResponseStatus response = ResolveHttpResponse
									.GetInstance(instance).ResolveResponse(
											responseInfo.result);
							// A code of 0 counts as success; any other code shows a failure toast
							// and leaves the form visible for another try.
							if (response.getCode() == 0) {
								Order_DetailsActivity.this.showToast("提交成功");
								layoutSafe.setVisibility(View.GONE);
							} else {
								Order_DetailsActivity.this.showToast("提交失败");
							}
						} catch (Exception e) {
							// A parse failure here shows no message beyond the stack trace.
							e.printStackTrace();
						}
					}

				});
	}

	private void canelOrder() {
		String param = CreateRequestEntity.GetInstance(this).CreateHttpRequest(
				orderId);
		String interfaceName = "";
		// Only parking and service kinds have an endpoint here; initView hides the cancel button
		// for the other kinds.
		switch (orderType) {
		case PageSourceType.MONTHLY_PAY_ONLINE:// 包月车位线上缴费订单详情
		case PageSourceType.MONTHLY_PAY_OFFLINE:// 包月车位线下缴费订单详情
			interfaceName = "cancelParkingOrder";
			break;
		case PageSourceType.SERVER_WASH_PAY: // 汽车 后服务订单详情
		case PageSourceType.SERVER_MAINTENANCE_PAY: // 上门保养服务订单详情
		case PageSourceType.SERVER_REFUELING: // 代客加油服务订单详情
			interfaceName = "cancelOrder";
			break;
		}
		Service.getInstance().SendRequestWithParams(
				interfaceName, param,
				new UIRequestCallBack<String>(this) {
					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						// The response body is not inspected; reaching this callback counts as
						// cancelled, and the screen closes.
						Order_DetailsActivity.this.showToast("取消成功");
						AppManager.getAppManager().finishActivity();
					}

				});
	}

	/**
	 * 物理按键监听事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back key press closes the activity through AppManager, including when a fragment
		// back stack entry exists.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getAppManager().finishActivity();
		}
		// super.onKeyDown is not called, so no default back handling runs; finishActivity alone
		// closes the screen.
		return false;
	}
}
