/*
 * Screen for booking a night-time car wash: it asks the server for areas, cars and services, lets
 * the user pick each one, and submits an order. Data loads once, on first window focus; initData
 * fills the form through loadData, which picks the first area and car, and through
 * loadVillageInfo, which picks that area's first park space and service. Each choice is held
 * twice: as label text and as the chosen object in that TextView's tag, while each row layout's
 * tag holds the list it offers. ClickView opens a picker for a row, and the picker's result comes
 * back through onClick(Object, int), which reloads the row. createOrder then reads the chosen
 * objects back from the tags.
 */
package cn.com.dallevel.customer.server;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.entities.PageSourceType;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.order.Order_DetailsActivity;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveResponse_Order;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.DialogUtils;
import cn.com.dallevel.customer.utils.IPayActivity;
import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.UIRequestCallBack;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.MyButton;
import cn.com.dallevel.customer.views.MyImageView;
import cn.com.dallevel.customer.views.StringPickerDialog;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;
import com.tallator.mcarportframework.webserver.module.dto.ParkingDTO;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOfAreaDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceAndVehicleDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceAndVehicleDTO.ServiceItem;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.server_wash_main_activity)
@SuppressLint("NewApi")
public class Wash_MainActivity extends IPayActivity implements
		StringPickerDialog.OnSelectClickListener {
	@ViewInject(R.id.imgBack) Button imgBack;
	@ViewInject(R.id.imgcloseSelf) MyImageView imgcloseSelf;
	@ViewInject(R.id.tvwTitle) TextView tvwTitle;
	@ViewInject(R.id.tvwfunction) TextView tvwfunction;
	@ViewInject(R.id.btnSubmit) MyButton btnSubmit;
	@ViewInject(R.id.tvwdescription) TextView tvwdescription;
	@ViewInject(R.id.tvwwashfee) TextView tvwwashfee;
	@ViewInject(R.id.warningLayout) RelativeLayout warningLayout;

	@ViewInject(R.id.tvwServerVillageName) TextView tvwServerVillageName;
	@ViewInject(R.id.tvwServerTypeName) TextView tvwServerTypeName;
	@ViewInject(R.id.tvwServerDateName) TextView tvwServerDateName;
	@ViewInject(R.id.tvwServerVehicleName) TextView tvwServerVehicleName;
	@ViewInject(R.id.tvwServerParkSpaceName) TextView tvwServerParkSpaceName;

	@ViewInject(R.id.ServerTypeLayout) LinearLayout ServerTypeLayout;
	@ViewInject(R.id.ServerVillageLayout) LinearLayout ServerVillageLayout;
	@ViewInject(R.id.ServerDateLayout) LinearLayout ServerDateLayout;
	@ViewInject(R.id.ServerVehicleLayout) LinearLayout ServerVehicleLayout;
	@ViewInject(R.id.ServerParkSpaceLayout) LinearLayout ServerParkSpaceLayout;
	/**
	 * Same object as this, set in initView; the anonymous callbacks use it as their Context and
	 * picker listener.
	 */
	private Wash_MainActivity instance;
	/**
	 * The date last chosen, with a zero-based month as Calendar and DatePickerDialog use; it seeds
	 * the date dialog each time it opens.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Label for the booked date; createOrder also compares it against the "请选择" placeholder.
	 */
	private String bookstr;
	/**
	 * The date sent as the order's book time.
	 */
	private Date booktime;
	private static final int SHOW_DATAPICK = 0;
	private static final int DATE_DIALOG_ID = 1;

	/**
	 * Runs the date dialog request as a message on the UI thread; SHOW_DATAPICK is the only case
	 * acted on.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_DATAPICK:
				showDialog(DATE_DIALOG_ID);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		this.setPageName("Page_WashServer");
		initView();
	}

	private void initView() {
		instance = this;

		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("预约夜间洗车");
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		booktime = c.getTime();
		bookstr = String.format("%s(夜间)", TimeHelper.GetCurrentDateWhitoutYear());
		tvwServerDateName.setText(bookstr);

		imgBack.setTag("back");
		btnSubmit.setTag("submit");
		imgcloseSelf.setTag("close");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// isFirstLoad is inherited; clearing it means the loading popup and request happen once,
		// not on every focus gain.
		if (hasFocus && isFirstLoad) {
			this.isFirstLoad = false;

			Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(instance,
					getWindow().findViewById(android.R.id.content));
			loader.setLoadingEvent(new ReLoadListener());
			initData();
		}

	}
	
	class ReLoadListener implements Loader_PopupWindow.Iloading {

		@Override
		public void OnReTry() {
			// A retry from the loading popup sends the same request again.
			initData();
		}
	}

	private void initData() {
		String param = CreateRequestEntity.GetInstance(this)
				.CreateHttpRequest();
		Service.getInstance().SendRequestWithParams("serviceInfo", param,
				new RequestCallBackWhitoutUI<String>(this) {

					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						// A failed parse, or an exception thrown while loadData fills the form,
						// sets the popup to its client-error state. A null DTO leaves the form as
						// it was but still reports success.
						try {
							ServiceAndVehicleDTO dto = ResolveResponse_Order
									.GetInstance(instance)
									.ResolveWashServiceAndVehicleDTO(responseInfo.result);
							if (dto != null) {
								loadData(dto);
							}
							DialogUtils
									.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
						} catch (Exception e) {
							DialogUtils
							.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
						}
					}
				});
	}

	private void loadData(ServiceAndVehicleDTO dto) {
		// Only services whose type is 1 are kept, and loadVillageInfo reads this filtered list, so
		// it must be filled before the first area is loaded.
		List<ServiceItem> tempList = dto.getServiceItemList();
		serviceItemList = new ArrayList<ServiceAndVehicleDTO.ServiceItem>();
		for (ServiceItem serviceItem : tempList) {
			if(serviceItem.getServiceType()==1){//只添加洗车服务
				serviceItemList.add(serviceItem);
			}
		}
		List<ParkingOfAreaDTO> villageList = dto.getParkingInfoList();
		List<CarsInfo> carList = dto.getCarsList();

		// A missing list becomes an empty one, so the row's tag is still set and ClickView opens a
		// picker with no entries instead of the "no options" toast.
		if (villageList == null) {
			villageList = new ArrayList<ParkingOfAreaDTO>();
		}
		if (carList == null) {
			carList = new ArrayList<CarsInfo>();
		}

		ServerVillageLayout.setTag(villageList);
		ServerVehicleLayout.setTag(carList);

		if (villageList.size() > 0) {
			ParkingOfAreaDTO item = villageList.get(0);
			loadVillageInfo(item);
		}

		if (carList.size() > 0) {
			CarsInfo item = carList.get(0);
			loadVehicles(item);
		}

		// The server date replaces the local date shown and booked by initView, until the user
		// picks a date.
		booktime = dto.getServerDate();
		bookstr = String.format("%s(夜间)", TimeHelper.getDate(dto.getServerDate()));
		tvwServerDateName.setText(bookstr);
	}

	/**
	 * Every wash service from the last load, across all areas; loadVillageInfo narrows it to one
	 * area for the type row.
	 */
	private List<ServiceItem> serviceItemList = null;

	private void loadServiceType(ServiceItem item) {
		// The service dialog and the short description's visibility change only when the chosen
		// service differs by serviceId from the current one. Picking the same service again only
		// rewrites the texts, without a dialog.
		ServiceItem serverItem = (ServiceItem) tvwServerTypeName.getTag();
		if (serverItem == null
				|| (serverItem != null && item.getServiceId() != serverItem
						.getServiceId())) {
			if (item.getServiceDesc() != null) {
				Util.showResultDialog(instance, item.getServiceDesc(), "提示");// 服务描述
			}
			tvwdescription.setVisibility(View.VISIBLE);
		}
		tvwdescription.setText(item.getComments());// 服务简要描述
		tvwServerTypeName.setText(item.getServiceName());// 洗车类型
		tvwServerTypeName.setTag(item);
		// The price always shows two decimals, so 25 becomes "25.00" and 12.5 becomes "12.50".
		tvwwashfee.setText(new DecimalFormat("0.00").format(item
				.getServicePrice()));// 洗车费用
	}

	private void loadVillageInfo(ParkingOfAreaDTO item) {
		ParkingOfAreaDTO currItem = (ParkingOfAreaDTO) tvwServerVillageName
				.getTag();

		// Picking the area that is already shown, by areaId, changes nothing, so its park space
		// and service stay as chosen.
		if (currItem == null || currItem.getAreaId() != item.getAreaId()) {
			tvwServerVillageName.setText(item.getAreaName());// 小区名称
			tvwServerVillageName.setTag(item);

			List<ParkingDTO> parkingList = item.getParkingInfo();
			// Only the first parking space is preselected. When the new area has no spaces, the
			// space of the previous village is cleared.
			if (parkingList.size() > 0) {
				ServerParkSpaceLayout.setTag(parkingList);
				loadParkspaceByVillage(parkingList.get(0));
			} else {
				ServerParkSpaceLayout.setTag(null);
				tvwServerParkSpaceName.setText("请选择");
				tvwServerParkSpaceName.setTag(null);
			}

			// 洗车服务
			List<ServiceAndVehicleDTO.ServiceItem> tempServiceList = new ArrayList<ServiceAndVehicleDTO.ServiceItem>();
			// Services are matched to the area by areaId. With no match, the type row falls back
			// to the placeholder and a zero fee, which createOrder later rejects.
			for (ServiceItem serviceItem : serviceItemList) {
				if (serviceItem.getAreaId() == item.getAreaId()) {
					tempServiceList.add(serviceItem);
				}
			}
			ServerTypeLayout.setTag(tempServiceList);
			if (tempServiceList.size() > 0) {
				loadServiceType(tempServiceList.get(0));
			}else{
				showToast("当前小区不支持洗车服务");
				tvwServerTypeName.setText("请选择");// 洗车类型
				tvwServerTypeName.setTag(null);
				tvwwashfee.setText("0.00");// 洗车费用
			}
		}
	}

	/**
	 * Only the label and its tag change; the park-space row's list stays the one set by
	 * loadVillageInfo.
	 */
	private void loadParkspaceByVillage(ParkingDTO parking) {
		tvwServerParkSpaceName.setText(parking.getParkingNo());// 车辆停放车位
		tvwServerParkSpaceName.setTag(parking);
	}

	private void loadVehicles(CarsInfo car) {
		tvwServerVehicleName.setText(car.getPlateNumbers());// 车辆
		tvwServerVehicleName.setTag(car);
	}

	@OnClick({ R.id.imgBack, R.id.btnSubmit, R.id.imgcloseSelf,
			R.id.ServerVillageLayout, R.id.ServerDateLayout,
			R.id.ServerTypeLayout, R.id.ServerVehicleLayout,
			R.id.ServerParkSpaceLayout })
	public void ClickView(View v) {
		// Views get past this check only once their tag is set. The back, submit and close buttons
		// get their tags in initView, and the area, car, type and park-space rows get theirs once
		// data loads.
		if (v.getTag() == null) {
			showToast("无相关选项可供选择");
			return;
		}

		switch (v.getId()) {

		case R.id.imgcloseSelf:
			warningLayout.setVisibility(View.GONE);
			break;
		case R.id.imgBack:
			// The back press is recorded as user behaviour before the screen is closed.
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS",
					"back_WashServer");
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.btnSubmit:
			createOrder();
			break;
		case R.id.ServerDateLayout:
			// The date dialog opens through the handler and not by a direct call.
			Message msg = handler.obtainMessage();
			msg.what = SHOW_DATAPICK;
			handler.sendMessage(msg);
			break;
		case R.id.ServerVillageLayout: {
			List<ParkingOfAreaDTO> villageList = (List<ParkingOfAreaDTO>) v
					.getTag();
			// The picker shows names built in the same order as the list, so its index refers to
			// the same object. The number after the names (0 here, 1 to 3 below) is the one that
			// onClick(Object, int) switches on.
			String[] villageNames = new String[villageList.size()];
			for (int i = 0; i < villageList.size(); i++) {
				villageNames[i] = villageList.get(i).getAreaName();
			}
			ParkingOfAreaDTO village;
			if (tvwServerVillageName.getTag() == null) {
				village = null;
			} else {
				village = (ParkingOfAreaDTO) tvwServerVillageName.getTag();
			}

			// The start index is that of the current choice, or 0 when nothing is chosen. indexOf
			// uses equals, so an item it cannot find gives -1.
			Util.show("请选择服务所在小区", "village", villageList, villageNames, 0,
					village == null ? 0L : villageList.indexOf(village),
					instance, "Wash_Village");
		}
			break;
			
		case R.id.ServerTypeLayout: {
			List<ServiceAndVehicleDTO.ServiceItem> serviceItemList = (List<ServiceAndVehicleDTO.ServiceItem>) v
					.getTag();
			String[] serviceItemNames = new String[serviceItemList.size()];
			for (int i = 0; i < serviceItemList.size(); i++) {
				serviceItemNames[i] = serviceItemList.get(i).getServiceName();
			}
			ServiceAndVehicleDTO.ServiceItem type;
			if (tvwServerTypeName.getTag() == null) {
				type = null;
			} else {
				type = (ServiceAndVehicleDTO.ServiceItem) tvwServerTypeName
						.getTag();
			}
			Util.show("请选择服务类型", "serviceType", serviceItemList, serviceItemNames, 1,
					type == null ? 0L : serviceItemList.indexOf(type), instance,
					"Wash_ServerType");
		}
			break;
		case R.id.ServerVehicleLayout: {
			List<CarsInfo> vehicleList = (List<CarsInfo>) v.getTag();
			String[] vehicleNames = new String[vehicleList.size()];
			for (int i = 0; i < vehicleList.size(); i++) {
				vehicleNames[i] = vehicleList.get(i).getPlateNumbers();
			}
			CarsInfo car = (CarsInfo) tvwServerVehicleName
					.getTag();
			// Unlike the area and type rows, the car row passes the tag straight through, which
			// may be null and then gives a start index of 0.
			Util.show("请选择服务车辆", "vehicle", vehicleList, vehicleNames, 2,
					car == null ? 0L : vehicleList.indexOf(car), instance,
					"Wash_Vehicle");
		}
			break;
		case R.id.ServerParkSpaceLayout: {
			List<ParkingDTO> lotList = (List<ParkingDTO>) v
					.getTag();
			String[] lotNames = new String[lotList.size()];
			for (int i = 0; i < lotList.size(); i++) {
				lotNames[i] = lotList.get(i).getParkingNo();
			}
			ParkingDTO lot = (ParkingDTO) tvwServerParkSpaceName
					.getTag();

			Util.show("请选择车辆位置", "lot", lotList, lotNames, 3,
					lot == null ? 0L : lotList.indexOf(lot), instance,
					"Wash_Lot");
		}
			break;
		}
	}

	// 创建预约订单
	private void createOrder() {
		// 检查订单信息
		if ("请选择".equals(tvwServerTypeName.getText())) {
			showToast("请选择服务类别");
			return;
		} else if ("请选择".equals(bookstr)) {
			showToast("请设置预约时间");
			return;
		} else if ("请选择".equals(tvwServerVillageName.getText())) {
			showToast("请设置服务车辆所在小区");
			return;
		} else if ("请选择".equals(tvwServerVehicleName.getText())) {
			showToast("请设置服务车辆车牌号");
			return;
		} else if ("请选择".equals(tvwServerParkSpaceName.getText())) {
			showToast("请设置服务车辆停放车位");
			return;
		}

		// The checks above only look at label text, so the casts below assume each tag was set at
		// the same time as its label.
		ParkingOfAreaDTO dto = (ParkingOfAreaDTO) tvwServerVillageName
				.getTag();
		ParkingDTO parking = (ParkingDTO) tvwServerParkSpaceName
				.getTag();
		CarsInfo car = (CarsInfo) tvwServerVehicleName
				.getTag();
		ServiceItem service = (ServiceItem) tvwServerTypeName
				.getTag();

		// An order always carries exactly one service, and its price is the order total.
		List<ServiceItem> serverList = new ArrayList<ServiceAndVehicleDTO.ServiceItem>();
		serverList.add(service);

		final ServiceOrderDTO orderinfo = new ServiceOrderDTO();

		orderinfo.setAreaId(dto.getAreaId());// 小区编码
		orderinfo.setAreaName(dto.getAreaName());// 小区名称
		orderinfo.setBookTime(booktime);// 预约时间
		orderinfo.setOrderStatus(OrderStatus.NO_PAY);// 初始状态
		orderinfo.setParkingCode(parking.getParkingNo());// 车辆停放车位code
		orderinfo.setParkingId(parking.getId());// 车位ID
		orderinfo.setServiceItem(serverList);// 选择服务信息
		orderinfo.setCarInfo(car);
		orderinfo.setOrderName(service.getServiceName());// 订单名称
		orderinfo.setTotalMoney(service.getServicePrice());// 总费用
		orderinfo.setServiceName("wash");
		String param = CreateRequestEntity.GetInstance(this)
				.CreateHttpRequest(orderinfo);

		Service.getInstance().SendRequestWithParams("commitServiceOrder", param,
				new UIRequestCallBack<String>(this) {

					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						try {
							String orderId = ResolveResponse_Order
									.GetInstance(instance)
									.ResolveOrderCreatedInfo(
											responseInfo.result);
							// An empty order id means the response was not a created order:
							// nothing opens and no message is shown.
							if (!"".equals(orderId)) {// 数据解析成功
								Intent intent = new Intent(
										Wash_MainActivity.this,
										Order_DetailsActivity.class);
								// The page and orderId are the extras that Order_DetailsActivity is
								// opened with.
								intent.putExtra("page", PageSourceType.SERVER_WASH_PAY);
								intent.putExtra("orderId", orderId);
								startActivity(intent);

							}
						} catch (Exception e) {
							showToast("数据异常");
							return;
						}
					}

				});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Created once per id by the Activity; later openings go through onPrepareDialog.
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		}
		// Any id other than DATE_DIALOG_ID gets no dialog.
		return null;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		}
	}

	private final DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// The string is year-MM-dd with month and day padded to two digits. monthOfYear 2 and
			// day 5 give "-03-05", while monthOfYear 9 gives month "10" unpadded, because the test
			// is on the zero-based month.
			booktime = TimeHelper.GetDate(
					String.format(
							"%s-%s-%s",
							mYear,
							mMonth < 9 ? String.format("0%s", mMonth + 1)
									: mMonth + 1,
							mDay < 10 ? String.format("0%s", mDay) : mDay));
			// The label uses the one-based month without padding, so monthOfYear 2 and day 5 show
			// as "3月5日(夜间)".
			bookstr = (mMonth + 1) + "月" + mDay + "日(夜间)";// 日期
			tvwServerDateName.setText(bookstr);
		}
	};

	@Override
	public void onClick(Object object, int tag) {
		// The tag numbers match those passed to Util.show in ClickView: 0 area, 1 service, 2 car,
		// 3 park space.
		switch (tag) {
		case 0:
			loadVillageInfo((ParkingOfAreaDTO) object);
			break;
		case 1:
			if (object != null) {
				loadServiceType((ServiceItem) object);
			} else {
				// A null service leaves the picker open, because this return skips the dismiss
				// below.
				return;
			}
			break;
		case 2:
			loadVehicles((CarsInfo) object);
			break;
		case 3:
			loadParkspaceByVillage((ParkingDTO) object);
			break;
		}
		Util.dismissStringPicker();
	}

	@Override
	public void onClick() {// 取消选择
		// Cancelling only closes the picker and keeps every current choice.
		Util.dismissStringPicker();
	}
}
