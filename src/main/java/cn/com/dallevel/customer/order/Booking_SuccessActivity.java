/*
 * Shows the confirmation screen after a payment, for the order type and order id passed in the
 * intent. The first time the window gains focus, a loading popup appears and initData requests the
 * order details from a server interface chosen by that type. The callback parses the reply into
 * the entity field for that type, fills the order-number/amount line and result text, then adds a
 * detail fragment built from that same entity. Because orderType and the parsed entity fields are
 * shared state, getFragment must run only after the callback has set them. Back, the back button
 * and submit all go through close.
 */
package cn.com.dallevel.customer.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dallevel.customer.entities.PageSourceType;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.entities.InsurDao;
import cn.com.dallevel.customer.entities.ServerPackageDao;
import cn.com.dallevel.customer.plugin.Context_ConsumptionFragment;
import cn.com.dallevel.customer.plugin.Context_InsurFragment;
import cn.com.dallevel.customer.plugin.Context_MaintenanceFragment;
import cn.com.dallevel.customer.plugin.Context_MonthlyFragment;
import cn.com.dallevel.customer.plugin.Context_PackageFragment;
import cn.com.dallevel.customer.plugin.Context_RefuelingFragment;
import cn.com.dallevel.customer.plugin.Context_WashActivity;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveResponse_Order;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.DialogUtils;
import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.MyButton;
import cn.com.dallevel.customer.wxapi.WXPayEntryActivity;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.dto.AccountPayRecord;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 在线支付成功后显示内容的页面
 */
@ContentView(R.layout.book_success_activity)
public class Booking_SuccessActivity extends UIActivity {

	/**
	 * Views are injected by ViewUtils.inject in onCreate and stay null until then.
	 */
	@ViewInject(R.id.btnSubmit)
	private MyButton btnSubmit;

	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;
	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;
	@ViewInject(R.id.tvworderInfo)
	private TextView tvworderInfo;//订单信息
	@ViewInject(R.id.tvwPayResult)
	private TextView tvwPayResult;//支付结果

	/**
	 * Set in initView so the anonymous request callback, where this is the callback, can pass the
	 * activity as a Context.
	 */
	private Booking_SuccessActivity instance;
	// 0 包月线上缴费 1 洗车 2 包月线下缴费 3 充值 4 上门保养 5 代客加油 6 汽车服务套餐 7 汽车保险
	private int orderType = -1;
	/**
	 * Read from the intent extra "orderId", which can be null if absent, and is the only value
	 * sent in the request body.
	 */
	private String orderId = null;
	//订单实体
	private ParkingOrderDTO orderinfo;
	/**
	 * Shared by the wash, maintenance and refuelling types, which all parse the same service-order
	 * reply.
	 */
	private ServiceOrderDTO serverInfo;
	//充值信息
	private AccountPayRecord rechargeInfo;
	//汽车服务套餐
	private ServerPackageDao serverDao;
	//汽车保险
	private InsurDao insurDao;

	/**
	 * Set by getFragment; a type matching no case leaves the previous value, initially empty.
	 */
	private String title="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inject must run before initView, which hides tvwfunction; any exception is only printed,
		// leaving an empty screen.
		try {
			ViewUtils.inject(this);
			setPageName("Page_PaySuccess");
			// A missing extra yields -1.
			orderType = getIntent().getIntExtra("page", -1);
			orderId = getIntent().getStringExtra("orderId");
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		instance = this;
		tvwfunction.setVisibility(View.GONE);
	}

	/*
	 * 获取焦点后开始加载数据 (non-Javadoc)
	 *
	 * @see android.app.Activity#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 只有第一次获取到焦点才会 执行加载过程
		if (hasFocus && isFirstLoad) {
			// Cleared before loading so later focus gains do not reload; retries go through
			// ReLoadListener instead.
			isFirstLoad = false;

			// Showing the popup on focus rather than in onCreate means the content view it is
			// anchored to is already on screen.
			Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(instance,
					getWindow().findViewById(android.R.id.content));
			loader.setLoadingEvent(new ReLoadListener());

			initData();
		}
	}

	/**
	 * 执行加载
	 */
	private void initData() {
		// The request body is the same for every type; only the interface name differs.
		String param = CreateRequestEntity.GetInstance(this).CreateHttpRequest(
				orderId);
		String interfaceName="";
		switch (orderType){
			case PageSourceType.MONTHLY_PAY_ONLINE:
			case PageSourceType.MONTHLY_PAY_OFFLINE:
				interfaceName = "orderInfo";
				break;
			case PageSourceType.SERVER_WASH_PAY:
			case PageSourceType.SERVER_MAINTENANCE_PAY:
			case PageSourceType.SERVER_REFUELING:
				interfaceName = "serviceOrderInfo";
				break;
			case PageSourceType.RECHARGE:
				interfaceName = "accountRecordOrder";
				break;
			case PageSourceType.SERVER_PACKAGE:
				interfaceName = "packageOrderDetail";
				break;
			case PageSourceType.INSURE:
				interfaceName = "insurOrderDetail";
				break;
			// Any other type leaves the interface name empty and the request is still sent.
			default:
				break;
		}
		Service.getInstance().SendRequestWithParams(interfaceName,
				param, new RequestCallBackWhitoutUI<String>(this) {
					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						// Parse errors or null fields in the reply throw into the catch below,
						// which switches the popup to its client-error state.
						try {
							// If orderType matches no case, these stay null, and formatting the
							// null money in loaddata throws into the catch below.
							BigDecimal money = null;
							String ordersn = null;
							String warnStr = null;
							switch (orderType){
								case PageSourceType.MONTHLY_PAY_ONLINE:
								case PageSourceType.MONTHLY_PAY_OFFLINE:
									orderinfo = ResolveResponse_Order
											.GetInstance(instance).ResolveOrderInfo(responseInfo.result);
									money = orderinfo.getTotalCost();
									ordersn = orderinfo.getOrderId();
									warnStr = "恭喜您，包月延期成功";
									break;
								case PageSourceType.SERVER_WASH_PAY:
								case PageSourceType.SERVER_MAINTENANCE_PAY:
								case PageSourceType.SERVER_REFUELING:
									serverInfo = ResolveResponse_Order
											.GetInstance(instance).ResolveWashServerOrderInfo(responseInfo.result);
									money = serverInfo.getTotalMoney();
									ordersn = serverInfo.getOrderId();
									warnStr = "恭喜您，预约成功";
									break;
								case PageSourceType.RECHARGE:
									rechargeInfo = ResolveResponse_Order.GetInstance(instance).ResolveRechargeOrder(responseInfo.result);
									money = rechargeInfo.getPayMoney();
									ordersn = rechargeInfo.getOrderId();
									warnStr = "恭喜您，充值成功";
									break;
								case PageSourceType.SERVER_PACKAGE://汽车服务套餐订单
									serverDao = ResolveResponse_Order.GetInstance(instance).ResolveServerPackageInfo(responseInfo.result);
									money = serverDao.getPackagePrice();
									// Package and insurance orders show their entity id as the
									// order number; toString throws if that id is null.
									ordersn = serverDao.getPackageId().toString();
									warnStr= "您购买汽车服务套餐成功";
									break;
								case PageSourceType.INSURE://汽车保险订单
									insurDao = ResolveResponse_Order.GetInstance(instance).ResolveInsurInfo(responseInfo.result);
									money = insurDao.getInsurPrice();
									ordersn = insurDao.getInsurId().toString();
									warnStr="您购买汽车保险成功";
									break;
								default:
									break;
							}
							// The order matters: text first, then the fragment, which reads the
							// entity just stored, and only then the success state, so a failure in
							// between leaves the error state.
							loaddata(money, ordersn, warnStr);
							//加载fragment页面
							loadFragmentw();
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
	private void loaddata(BigDecimal money,String ordersn,String warnStr){
		// DecimalFormat("0.00") always prints two decimals, e.g. ordersn "A1" and money 12.5 give
		// "订单号：A1 | ¥12.50", and 3 gives "¥3.00".
		tvworderInfo.setText(String.format("订单号：%s | ¥%s",ordersn,new DecimalFormat("0.00").format(money)));
		tvwPayResult.setText(warnStr);
	}
	/**
	 * 加载fragment页面
	 */
	private void loadFragmentw() {
		// Exceptions here are swallowed, so the popup still switches to success even if no
		// fragment was added.
		try {
			Fragment fragment=getFragment();
			FragmentTransaction fmt = getSupportFragmentManager()
					.beginTransaction();
			fmt.add(R.id.ordercontent, fragment);
			fmt.addToBackStack(null);
			// Commits even if the activity state has already been saved, since the network
			// callback can arrive at any time.
			fmt.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取到显示的fragment页面
	 * @return
	 */
	private Fragment getFragment(){
		// Stays null when orderType matches no case.
		Fragment fragment=null;
		switch (orderType){
			// Online and offline monthly orders use the same fragment and differ only in title.
			case PageSourceType.MONTHLY_PAY_ONLINE:
				fragment = Context_MonthlyFragment.GetInstance(orderinfo);
				title = "包月车位线上缴费订单详情";
				break;
			case PageSourceType.MONTHLY_PAY_OFFLINE:
				fragment = Context_MonthlyFragment.GetInstance(orderinfo);
				title = "包月车位线下缴费订单详情";
				break;
			case PageSourceType.SERVER_WASH_PAY:
				// Wash orders reuse the service order entity parsed for wash, maintenance and refuelling.
				fragment = Context_WashActivity.GetInstance(serverInfo);
				title = "洗车服务订单详情";
				break;
			case PageSourceType.SERVER_MAINTENANCE_PAY://上门维护
				fragment = Context_MaintenanceFragment.GetInstance(serverInfo);
				title="上门保养服务订单详情";
				break;
			case PageSourceType.SERVER_REFUELING://代客加油
				fragment=Context_RefuelingFragment.GetInstance(serverInfo);
				title="代客加油服务订单详情";
				break;
			case PageSourceType.RECHARGE:
				fragment = Context_ConsumptionFragment.GetInstance(rechargeInfo);
				title="充值信息";
				break;
			case PageSourceType.SERVER_PACKAGE://汽车服务套餐订单
				fragment = Context_PackageFragment.GetInstance(serverDao);
				title="汽车服务套餐订单信息";
				break;
			case PageSourceType.INSURE://汽车保险订单
				fragment = Context_InsurFragment.GetInstance(insurDao);
				title="汽车保险订单信息";
				break;
			default:
				break;
		}
		// The header title is set here, as a side effect of choosing the fragment.
		tvwTitle.setText(title);
		return fragment;
	}

	@OnClick({ R.id.btnSubmit, R.id.imgBack })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnSubmit:
				close();
				break;
			case R.id.imgBack:
				// 用户行为数据收集
				UIApplication.GetInstance().SaveUserBehaviorData("PRESS",
						"back_PaySuccess");
				close();
				break;
			default:
				break;
		}
	}

	/**
	 * 屏蔽手机返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes through close, the same path as the buttons, so the payment entry
		// activity is finished as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
		}
		return false;
	}

	private void close() {
		// 结束
		AppManager.getAppManager().finishActivity();
		// The payment entry activity is finished only when its static instance field is non-null.
		if (cn.com.dallevel.customer.wxapi.WXPayEntryActivity.instance != null) {
			AppManager.getAppManager().finishActivity(
					cn.com.dallevel.customer.wxapi.WXPayEntryActivity.class);
		}
	}

	/**
	 * 重新加载
	 */
	class ReLoadListener implements Loader_PopupWindow.Iloading {

		@Override
		public void OnReTry() {
			// Retries rerun the request with the same orderType and orderId, skipping the
			// first-focus check.
			initData();
		}

	}

}
