/*
 * Shows the signed-in user's orders of one kind, chosen by the "page" intent extra, in a
 * pull-to-refresh list. On the first window focus after each resume, a loading popup appears and
 * the server's current time is fetched. initData then requests the list for that kind, dated from
 * the server time and the chosen search period. Each response is parsed into one of four list
 * fields, each with its own adapter. Choosing a period in the string picker stores the span and
 * calls initData again. Tapping a row opens Order_DetailsActivity with the order kind and that
 * row's id.
 */
package cn.com.dallevel.customer.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.entities.PageSourceType;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.adapter.InsurAdapter;
import cn.com.dallevel.customer.adapter.Order_ParkingfeeAdapter;
import cn.com.dallevel.customer.adapter.Order_WashServerFeeAdapter;
import cn.com.dallevel.customer.adapter.ServerPackageAdapter;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.entities.InsurDao;
import cn.com.dallevel.customer.entities.ServerPackageDao;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveResponse_Common;
import cn.com.dallevel.customer.service.ResolveResponse_Order;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.DialogUtils;
import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.StringPickerDialog;
import cn.com.dallevel.customer.views.XListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表
 */
@ContentView(R.layout.order_parkingfeelist_activity)
public class Order_ListActivity extends UIActivity implements XListView.IXListViewListener, StringPickerDialog.OnSelectClickListener {

	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;

	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;

	/**
	 * Built by initPopupWin and dismissed by ItemSelectListener once a period is picked.
	 */
	private PopupWindow popupWin;

	@ViewInject(R.id.ls_orders)
	private XListView ls_orders;
	/**
	 * Passed to the list as its refresh-time label each time onLoad runs.
	 */
	private String lastLoadTimeString;

	// 下拉刷新list
	private Order_ParkingfeeAdapter data = null;
	private List<ParkingOrderDTO> orderList = null;
	/**
	 * Created on the main thread, so the delayed runnables in onRefresh and onLoadMore touch the
	 * list on the UI thread.
	 */
	private final Handler handler = new Handler();

	/**
	 * Set by initData for the current order kind, then written to tvwTitle.
	 */
	private String title;
	// 订单类型 0/2-包月订单列表,1-洗车服务订单列表,4-上门保养,5-代客加油,6-汽车服务套餐订单列表,7-保险订单列表
	private int orderType = -1;

	/**
	 * Filled by the wash, maintenance and refuelling branch of initData and read by row clicks for
	 * those kinds.
	 */
	private Order_WashServerFeeAdapter wData = null;
	private List<ServiceOrderDTO> serverList = null;

	@ViewInject(R.id.tvwSearchContent)
	private TextView tvwSearchContent;
	@ViewInject(R.id.imgClearContent)
	private ImageView imgClearContent;
	/**
	 * Supplies the dropdown entries in initPopupWin and the label copied into tvwSearchContent by
	 * ItemSelectListener.
	 */
	private final List<String> timeList = null;
	@ViewInject(R.id.imgSearch)
	private ImageView imgSearch;

	// 查询期限 -1(最近一个月) -3(最近三个月) -6(最近半年)
	private int searchTimeSpan = -1;
	// 当前的时间(用于在查询订单时用)
	private Date currDateTime;
	// 用户行为事件id
	private String eventId = "";
	@ViewInject(R.id.searchLayout)
	private RelativeLayout searchLayout;

	/**
	 * Holds this activity so the anonymous request callbacks can pass it to parsers and adapters;
	 * inside them, this would be the callback.
	 */
	private Order_ListActivity instance;

	/**
	 * The package adapter and list are filled only when orderType is SERVER_PACKAGE.
	 */
	private List<ServerPackageDao> packageList = null;
	private ServerPackageAdapter spAdapter = null;

	// 保险订单列表
	private List<InsurDao> insurList = null;
	/**
	 * Paired with insurList and filled only when orderType is INSURE.
	 */
	private InsurAdapter inAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		setPageName("Page_Order_List");
		// If the extra is missing, orderType stays -1 and initData takes its final branch.
		orderType = getIntent().getIntExtra("page", -1);
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-arms the load in onWindowFocusChanged, so each return to this screen fetches the list
		// again.
		isFirstLoad = true;
	}

	private void initView() {
		instance = this;
		tvwfunction.setVisibility(View.GONE);
		ls_orders.setXListViewListener(this);
		// Only pull-down refresh is offered; the list never asks for more pages.
		ls_orders.setPullLoadEnable(false);
		ls_orders.setOnItemClickListener(new ListviewItemClickListener());
		tvwSearchContent.addTextChangedListener(new EditContentChanageListener());
		tvwTitle.setText(title);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Loading waits for window focus because the loader popup is anchored to the content view,
		// which needs an attached window. Clearing the flag stops later focus changes, such as a
		// closed dialog, from reloading.
		if (hasFocus && isFirstLoad) {
			isFirstLoad = false;
			Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(instance, getWindow().findViewById(android.R.id.content));
			// Retry on the loader goes through ReLoadListener, which restarts from the server-time
			// step.
			loader.setLoadingEvent(new ReLoadListener());
			
			// 第一步：获取服务器当前时间
			getServerDateTime();
		}
	}

	/**
	 * Every order query is dated from the server's clock, so this call must succeed before
	 * initData runs. A parse failure marks the loader failed, which offers retry.
	 */
	private void getServerDateTime() {
		String para1 = CreateRequestEntity.GetInstance(this).CreateHttpRequest();
		Service.getInstance().SendRequestWithParams("serverTime", para1, new RequestCallBackWhitoutUI<String>(this) {
			@Override
			public void AfterSuccess(ResponseInfo<String> responseInfo) {
				super.AfterSuccess(responseInfo);
				try {
					currDateTime = ResolveResponse_Common.GetInstance(instance).ResolveCurrentDate(responseInfo.result);
					// 默认最近一个月
					tvwSearchContent.setText("最近一个月");
					// 第二步：获取订单列表
					initData();
				} catch (Exception ex) {
					ex.printStackTrace();
					DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_FAILED);
				}
			}
		});
	}

	/**
	 * orderType chooses the request, the adapter and the list field that gets filled. The two monthly
	 * types give monthly orders, SERVER_PACKAGE packages, INSURE insurance, and wash, maintenance and
	 * refuelling service orders. Any other value
	 * falls through to the service branch with an empty serviceName.
	 */
	private void initData() {
		// Monthly orders send only the date string; the package and insurance requests below send
		// no date, so the search period has no effect on them.
		if (orderType == PageSourceType.MONTHLY_PAY_ONLINE || orderType == PageSourceType.MONTHLY_PAY_OFFLINE) {
			eventId = "layout_OrderList_Monthly";
			// 包月订单
			title = "车位包月费用订单列表";
			String para1 = CreateRequestEntity.GetInstance(this).CreateHttpRequest(TimeHelper.getDateStr(currDateTime, searchTimeSpan));
			Service.getInstance().SendRequestWithParams("orderList", para1, new RequestCallBackWhitoutUI<String>(this) {
				@Override
				public void AfterSuccess(ResponseInfo<String> responseInfo) {
					super.AfterSuccess(responseInfo);
					try {
						// A parse error in any branch marks the loader as a client error instead
						// of success, and the previous adapter stays on the list.
						orderList = ResolveResponse_Order.GetInstance(instance).ResolveMonthlyeeOrderList(responseInfo.result);
						data = new Order_ParkingfeeAdapter(orderList, instance);
						ls_orders.setAdapter(data);
						DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
					} catch (Exception ex) {
						ex.printStackTrace();
						DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
					}
				}
			});

		} else if (orderType == PageSourceType.SERVER_PACKAGE) {
			// 汽车服务套餐订单列表
			eventId = "layout_OrderList_Package";
			title = "汽车服务套餐订单列表";
			String para1 = CreateRequestEntity.GetInstance(this).CreateHttpRequest();
			Service.getInstance().SendRequestWithParams("packageOrderList", para1, new RequestCallBackWhitoutUI<String>(this) {
				@Override
				public void AfterSuccess(ResponseInfo<String> responseInfo) {
					super.AfterSuccess(responseInfo);
					try {
						packageList = ResolveResponse_Order.GetInstance(instance).ResolveServerPackageOrderList(responseInfo.result);
						spAdapter = new ServerPackageAdapter(packageList, instance);
						ls_orders.setAdapter(spAdapter);
						DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
					} catch (Exception ex) {
						ex.printStackTrace();
						DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
					}
				}
			});
		} else if (orderType == PageSourceType.INSURE) {
			// 汽车服务-保险订单列表
			eventId = "layout_OrderList_Insure";
			title = "汽车保险订单列表";
			String para1 = CreateRequestEntity.GetInstance(this).CreateHttpRequest();
			Service.getInstance().SendRequestWithParams("insurOrderList", para1, new RequestCallBackWhitoutUI<String>(this) {
				@Override
				public void AfterSuccess(ResponseInfo<String> responseInfo) {
					super.AfterSuccess(responseInfo);
					try {
						insurList = ResolveResponse_Order.GetInstance(instance).ResolveInsurList(responseInfo.result);
						inAdapter = new InsurAdapter(insurList, instance);
						ls_orders.setAdapter(inAdapter);
						DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
					} catch (Exception ex) {
						ex.printStackTrace();
						DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
					}
				}
			});
		} else {
			// The default case leaves eventId and title as they were, so a later row click logs
			// the previous value.
			String orderTypeName = "";
			switch (orderType) {
			case PageSourceType.SERVER_WASH_PAY:
				orderTypeName = "wash";
				// 洗车服务列表
				eventId = "layout_OrderList_Wash";
				title = "汽车后服务订单列表";
				break;
			case PageSourceType.SERVER_MAINTENANCE_PAY:
				orderTypeName = "maintenance";
				// 上门保养服务列表
				eventId = "layout_OrderList_Maintenance";
				title = "上门保养服务订单列表";
				break;
			case PageSourceType.SERVER_REFUELING:
				orderTypeName = "refuel";
				// 代客加油服务列表
				eventId = "layout_OrderList_Refueling";
				title = "代客加油服务订单列表";
				break;
			default:
				break;
			}
			Map<String, String> map = new HashMap<String, String>();
			// The service query carries both the period start and the service name in one map.
			map.put("time", TimeHelper.getDateStr(currDateTime, searchTimeSpan));
			map.put("serviceName", orderTypeName);
			String para1 = CreateRequestEntity.GetInstance(this).CreateHttpRequest(map);
			Service.getInstance().SendRequestWithParams("serviceOrderList", para1, new RequestCallBackWhitoutUI<String>(this) {
				@Override
				public void AfterSuccess(ResponseInfo<String> responseInfo) {
					super.AfterSuccess(responseInfo);
					try {
						serverList = ResolveResponse_Order.GetInstance(instance).ResolveWashServerOrderList(responseInfo.result);
						wData = new Order_WashServerFeeAdapter(serverList, instance);
						ls_orders.setAdapter(wData);
						DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
					} catch (Exception ex) {
						ex.printStackTrace();
						DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
					}
				}
			});
		}
		// Runs right after the request is queued, so the title appears before the response
		// arrives.
		tvwTitle.setText(title);
	}

	/**
	 * Builds a dropdown under tvwSearchContent, as wide as that view, listing the timeList
	 * entries.
	 */
	private void initPopupWin() {
		LinearLayout popupwindow_calendar = (LinearLayout) getLayoutInflater().inflate(R.layout.customer_combobox_list, null);
		ListView listview = (ListView) popupwindow_calendar.findViewById(R.id.lvwDropDownlist);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.customer_combobox_listviewitem, timeList);
		listview.setAdapter(adapter);

		// PopupWindow
		popupWin = new PopupWindow(popupwindow_calendar, tvwSearchContent.getWidth(), listview.getMeasuredHeight());
		// Measuring with a zero spec, which is UNSPECIFIED, lets the list report its natural
		// height for the row-height arithmetic.
		listview.measure(0, 0);
		// Height is capped at six rows, each counted as the measured height plus 2 px. For
		// example, three entries with a 40 px measurement give 3 × 42 = 126 px.
		popupWin.setHeight((timeList.size() <= 6 ? timeList.size() : 6) * (listview.getMeasuredHeight() + 2));
		popupWin.setWidth(tvwSearchContent.getWidth());
		// A background drawable is set so that, with outside touch enabled, tapping outside
		// dismisses the popup.
		popupWin.setBackgroundDrawable(new BitmapDrawable());
		popupWin.setOutsideTouchable(true);
		popupWin.setFocusable(true);
		popupWin.update();

		listview.setOnItemClickListener(new ItemSelectListener());
	}

	/**
	 * Back logs a behaviour event and closes the activity through AppManager. The search field
	 * opens the string picker, whose choice arrives in onClick(Object, int).
	 */
	@OnClick({ R.id.tvwSearchContent, R.id.imgBack, R.id.imgSearch })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS", "back_Order_List");
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.tvwSearchContent:
			List<Integer> valueList = new ArrayList<Integer>();
			valueList.add(-1);
			valueList.add(-3);
			valueList.add(-6);
			String[] displayName = new String[] { "最近一个月", "最近三个月", "最近半年" };
			// The preselected row is the current span's index among -1, -3 and -6. A span of -3
			// preselects index 1; a span not in the list gives -1.
			Util.show("请选择查询期限", "searchKey", valueList, displayName, 0, valueList.indexOf(searchTimeSpan), instance, "OrderList_SearchKey");
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the dropdown position to a logged event name, shows the chosen label, then reloads with
	 * the new span.
	 */
	class ItemSelectListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String searchKey = "";
			switch (position) {
			case 0:
				searchKey = "searchKey_Item_oneMonth";
				break;
			case 1:
				searchKey = "searchKey_Item_threeeMonthes";
				break;
			case 2:
				searchKey = "searchKey_Item_sixMonthes";
				break;
			default:
				break;
			}
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS", searchKey);
			tvwSearchContent.setText(timeList.get(position));
			popupWin.dismiss();
			// Position 0 gives -1 and position 2 gives -3.
			searchTimeSpan = (-1) - position;
			initData();
		}

	}

	/**
	 * Shows the clear icon only while the search text is non-blank; the setText calls made after a
	 * period is chosen also trigger it.
	 */
	class EditContentChanageListener implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.toString().trim().equals("")) {
				imgClearContent.setVisibility(View.GONE);
			} else {
				imgClearContent.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Stops both the refresh and load-more indicators. Any exception from the list is only logged,
	 * so the screen keeps running.
	 */
	private void onLoad() {
		try {
			ls_orders.stopRefresh();
			ls_orders.stopLoadMore();
			ls_orders.setRefreshTime(lastLoadTimeString);
		} catch (Exception e) {
			Log.v("crazy", e.getMessage());
		}

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Refresh requests nothing; the indicator just stops 2000 ms after the pull, leaving the
		// data unchanged.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// Behaves the same as onRefresh, although pull-load is disabled in initView.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	/**
	 * The list's first row is not an order, so position 1 maps to index 0 of whichever list
	 * matches orderType.
	 */
	class ListviewItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(Order_ListActivity.this, Order_DetailsActivity.class);
			intent.putExtra("page", orderType);
			switch (orderType) {
			case PageSourceType.MONTHLY_PAY_ONLINE:
			case PageSourceType.MONTHLY_PAY_OFFLINE:
				// Marks the tapped row in the adapter and redraws it, so the selection shows when
				// the user returns.
				data.setIndex(position - 1);
				data.notifyDataSetChanged();
				intent.putExtra("orderId", orderList.get(position - 1).getOrderId());
				break;
			case PageSourceType.SERVER_WASH_PAY:
			case PageSourceType.SERVER_MAINTENANCE_PAY:
			case PageSourceType.SERVER_REFUELING:
				wData.setIndex(position - 1);
				wData.notifyDataSetChanged();
				intent.putExtra("orderId", serverList.get(position - 1).getOrderId());
				break;
			case PageSourceType.SERVER_PACKAGE:
				// Package and insurance ids are turned into strings so that every kind passes
				// "orderId" as a String extra.
				intent.putExtra("orderId", String.valueOf(packageList.get(position - 1).getPackageId()));
				break;
			case PageSourceType.INSURE:
				intent.putExtra("orderId", String.valueOf(insurList.get(position - 1).getInsurId()));
				break;
			default:
				break;
			}

			// 记录用户行为
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS", eventId);
			
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Receives the picker's choice, which is one of the Integer values offered in OnClick. Any
	 * other value keeps the one-month label but is still stored as the span, and the list is
	 * reloaded.
	 */
	@Override
	public void onClick(Object currentSValue, int tag) {
		Util.dismissStringPicker();
		int selectedItemValue = (Integer) currentSValue;
		String displayName = "最近一个月";
		switch (selectedItemValue) {
		case -1:
			displayName = "最近一个月";
			break;
		case -3:
			displayName = "最近三个月";
			break;
		case -6:
			displayName = "最近半年";
			break;
		default:
			break;
		}
		tvwSearchContent.setText(displayName);
		this.searchTimeSpan = selectedItemValue;
		initData();
	}

	@Override
	public void onClick() {
		Util.dismissStringPicker();
	}
	
	// 刷新当前页面(数据)
	class ReLoadListener implements Loader_PopupWindow.Iloading
	{
		/**
		 * Retry starts from the server-time request, because initData needs a fresh currDateTime.
		 */
		@Override
		public void OnReTry()
		{
			getServerDateTime();
		}
	}

}
