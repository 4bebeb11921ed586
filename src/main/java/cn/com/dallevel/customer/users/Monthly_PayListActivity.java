/*
 * The pay list cached in LocalCacheManager is read once into payList during onCreate. initView
 * then inflates one row per entry and adds each row's amount into the displayed total. Submit
 * sends the ParkingOrderData of every entry to "commitParkingOrder". A returned order id clears
 * the cache, opens Pay_MainActivity with that id and closes this screen; an empty id shows an
 * error and keeps everything as it was.
 */
package cn.com.dallevel.customer.users;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.entities.PageSourceType;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.entities.UserParkingOrderData;
import cn.com.dallevel.customer.order.Pay_MainActivity;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveResponse_Order;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.LocalCacheManager;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.UIRequestCallBack;
import cn.com.dallevel.customer.views.MyButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 包月缴费列表：显示 Monthly_MainActivity 放入缓存的缴费项目及合计，提交后生成一张停车缴费订单并进入支付。
 */
@ContentView(R.layout.monthly_paylist_activity)
public class Monthly_PayListActivity extends UIActivity {

	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;
	@ViewInject(R.id.tableProject)
	private LinearLayout tableProject;
	@ViewInject(R.id.tvwSumMoney)
	private TextView tvwSumMoney;
	@ViewInject(R.id.btnSubmit)
	private MyButton btnSubmit;

	/**
	 * Set in initView and used inside the request callback, where "this" is the anonymous callback
	 * rather than the activity.
	 */
	private Monthly_PayListActivity instance;
	/**
	 * The list shown on screen and the list submitted are the same object, read once here and not
	 * reloaded.
	 */
	private List<UserParkingOrderData> payList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setPageName("Page_Monthly_PayList");
		initView();
	}

	private void initView() {
		instance = this;
		tvwTitle.setText("缴费列表");
		payList = LocalCacheManager.getInstance().getPayListCache();
		LayoutInflater inflater = getLayoutInflater();
		// BigDecimal keeps the money sum free of binary floating-point drift across many rows.
		BigDecimal sumMoney = BigDecimal.ZERO;
		for (UserParkingOrderData data : payList) {
			ParkingOrderDTO.ParkingOrderData item = data.getData();
			View row = inflater.inflate(R.layout.context_monthly_item, null);
			CheckBox chkAreaName = (CheckBox) row.findViewById(R.id.chkAreaName);
			TextView tvwparkinglot = (TextView) row.findViewById(R.id.tvwparkinglot);
			TextView tvwitemMoney = (TextView) row.findViewById(R.id.tvwitemMoney);
			TextView tvwTime = (TextView) row.findViewById(R.id.tvwTime);
			// A transparent button drawable hides the check box's box, so the row shows only its
			// text as a label.
			chkAreaName.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			chkAreaName.setText(String.format("· %s", item.getAreaName()));
			tvwparkinglot.setText(item.getParkingCode());
			// Same amount as the row on the monthly page: monthly fee × periods × (1 + counter fee).
			BigDecimal money = item.getMonthPayFee().multiply(BigDecimal.valueOf(item.getPeriods() * (1 + data.getCounterFee())));
			// The "0.00" pattern always prints two decimals and at least one integer digit, so 0.5
			// becomes "0.50".
			tvwitemMoney.setText(String.format("¥%s", new DecimalFormat("0.00").format(money)));
			// The stored end time is the new end of the paid span, so the range counts back from it.
			String beginTime = TimeHelper.getDateWithoutDay(TimeHelper.addMonth(item.getEndTime(), 0 - item.getPeriods()));
			// Both ends drop the day, so the row shows a month range.
			String endTime = TimeHelper.getDateWithoutDay(item.getEndTime());
			tvwTime.setText(String.format("%s~%s", beginTime, endTime));
			tableProject.addView(row);
			// The same money value shown in the row is added here, so the total always equals the
			// sum of the rows.
			sumMoney = sumMoney.add(money);
		}
		// The total is shown without the ¥ sign that each row's amount carries.
		tvwSumMoney.setText(new DecimalFormat("0.00").format(sumMoney));
	}

	@OnClick({ R.id.imgBack, R.id.btnSubmit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			// Records the press as a behaviour event before closing.
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS", "back_Monthly_PayList");
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.btnSubmit:
			// An empty list only shows a toast, and no request is sent.
			if (payList.size() == 0) {
				showToast("缴费列表为空，请先设置缴费项目");
			} else {
				createOrder();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 将列表中所有缴费项目提交为一张停车缴费订单，成功后清空缓存并进入支付页面
	 */
	private void createOrder() {
		// The request carries only each entry's ParkingOrderData, in list order.
		List<ParkingOrderDTO.ParkingOrderData> items = new ArrayList<ParkingOrderDTO.ParkingOrderData>();
		for (UserParkingOrderData data : payList) {
			items.add(data.getData());
		}
		String param = CreateRequestEntity.GetInstance(this).CreateHttpRequest(items);
		Service.getInstance().SendRequestWithParams("commitParkingOrder", param,
				new UIRequestCallBack<String>(this) {
					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						// The base callback runs first, and then the body is parsed for the order
						// id.
						super.AfterSuccess(responseInfo);
						String orderId = ResolveResponse_Order.GetInstance(instance)
								.ResolveOrderCreatedInfo(responseInfo.result);
						// A null or empty id counts as a parse failure, and the cache is left
						// intact so the list can be submitted again.
						if (!TextUtils.isEmpty(orderId)) {
							// The cache is cleared only after an order id is obtained.
							LocalCacheManager.getInstance().cleanPayListCache();
							Intent intent = new Intent(Monthly_PayListActivity.this, Pay_MainActivity.class);
							// The page source tells Pay_MainActivity that it was opened from
							// monthly online payment.
							intent.putExtra("page", PageSourceType.MONTHLY_PAY_ONLINE);
							intent.putExtra("orderId", orderId);
							startActivity(intent);
							// Closing the list after starting payment keeps it out of the back
							// path.
							AppManager.getAppManager().finishActivity();
						} else {
							showToast("数据解析错误");
						}
					}
				});
	}
}
