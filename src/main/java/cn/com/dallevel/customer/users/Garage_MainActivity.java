/*
 * Shows the user's parking spaces, grouped by residential area, and lets the user bind or unbind
 * one of their cars to each space. On first window focus it shows a loading popup and starts a
 * chain of requests: first the car list, then, on success, the area and parking data, whose first
 * area fills the list. carMap holds the cars already bound to spaces in the shown area, so the car
 * picker offers only unbound cars. Picker choices come back through onClick(Object, int), with tag
 * 0 for an area and 1 for a car. A car choice sends an update request and changes local state only
 * after it succeeds.
 */
package cn.com.dallevel.customer.users;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.adapter.GarageAdapter;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveHttpResponse;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.DialogUtils;
import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.UIRequestCallBack;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.MyButton;
import cn.com.dallevel.customer.views.StringPickerDialog;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;
import com.tallator.mcarportframework.webserver.module.dto.ParkingDTO;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOfAreaDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description :<个人车库管理>
 * */
@ContentView(R.layout.garage_main_activity)
public class Garage_MainActivity extends UIActivity implements
		GarageAdapter.OnSelectCarListener, StringPickerDialog.OnSelectClickListener {

	@ViewInject(R.id.imgBack)
	private Button imgBack;

	@ViewInject(R.id.lsLots)
	private ListView lsLots;

	@ViewInject(R.id.btnSubmit)
	private MyButton btnSubmit;

	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;

	@ViewInject(R.id.tvwvillageName)
	private TextView tvwvillageName;

	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;

	@ViewInject(R.id.villageLayout)
	private LinearLayout villageLayout;

	/**
	 * Set in initView and used as the context for requests, response parsing and the pickers.
	 */
	private Garage_MainActivity instance = null;

	/**
	 * Replaced on every area response and also stored as the tag of villageLayout, where the area
	 * picker reads it.
	 */
	private List<ParkingOfAreaDTO> villageList = null;
	/**
	 * Backing list of the adapter, so it is cleared and refilled in place; only initData gives it
	 * a new list, together with a new adapter.
	 */
	private List<ParkingDTO> parkList = null;
	  // 停车场数据适配器，用来将数据填充列表
	private GarageAdapter data = null;
	/**
	 * Stays null until the car list request succeeds; onSelectCarForSpace checks for that null.
	 */
	private List<CarsInfo> carList = null;
	/**
	 * Keyed by car id; holds only cars bound to spaces in the currently shown area.
	 */
	private final HashMap<Long, CarsInfo> carMap = new HashMap<Long, CarsInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		this.setPageName("Page_Garage");
		initView();
	}

	private void initView() {
		instance = this;
		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("个人车库管理");
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			if(this.isFirstLoad){
				Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(instance,getWindow().findViewById(android.R.id.content));
				loader.setLoadingEvent(new ReLoadListener());
				// The flag is cleared before loading, so later focus changes don't reload; a
				// reload comes only from the popup's retry.
				this.isFirstLoad = false;
				initData();
			}
		}
	}

	/**
	 * Starts from an empty list and a new adapter on each call, so a retry does not show stale
	 * rows.
	 */
	private void initData() {
		parkList = new ArrayList<ParkingDTO>();
		data = new GarageAdapter(parkList, this);
		lsLots.setAdapter(data);
		// Only the car list is requested here; the area request is sent from its success callback.
		getCarInfokList();
	}

	private void getVillageList() {
		String param = CreateRequestEntity.GetInstance(instance)
				.CreateHttpRequest();
		Service.getInstance().SendRequestWithParams("parkingInfo", param,
				new RequestCallBackWhitoutUI<String>(this) {
					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						try {
							villageList = ResolveHttpResponse
									.GetInstance(instance).ResolveParkingInfo(
											responseInfo.result);
							// A null parse result becomes an empty list. No area is then loaded,
							// but the tag is still set to a non-null list.
							if (villageList == null)
								villageList = new ArrayList<ParkingOfAreaDTO>();
							if(villageList.size()>0){
								ParkingOfAreaDTO dto = villageList.get(0);
								loadDataByVillage(dto);
							}
							villageLayout.setTag(villageList);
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

	/**
	 * The chosen area is kept as the tag of tvwvillageName, so the area picker can find the
	 * current selection.
	 */
	private void loadDataByVillage(ParkingOfAreaDTO dto) {
		try {
			tvwvillageName.setText(dto.getAreaName());
			tvwvillageName.setTag(dto);
			List<ParkingDTO> templist = dto.getParkingInfo();
			if (templist == null)
				templist = new ArrayList<ParkingDTO>();
			parkList.clear();
			// carMap is rebuilt for this area alone. For example, an area whose spaces hold cars 5
			// and 9 gives carMap keys {5, 9}.
			carMap.clear();
			for (ParkingDTO parkingDTO : templist) {
				parkList.add(parkingDTO);
				if (parkingDTO.getCarInfo() != null)
					carMap.put(parkingDTO.getCarInfo().getId(),
							parkingDTO.getCarInfo());
			}
			data.notifyDataSetChanged();
		} catch (Exception e) {
			showToast(e.getMessage());
		}
	}

	private void getCarInfokList() {
		String param = CreateRequestEntity.GetInstance(instance)
				.CreateHttpRequest();
		Service.getInstance().SendRequestWithParams("carInfoList", param,
				new RequestCallBackWhitoutUI<String>(this) {
					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						try {
							carList = ResolveHttpResponse.GetInstance(instance)
									.ResolveCars(responseInfo.result);
							if (carList == null)
								carList = new ArrayList<CarsInfo>();
							// Chained so that carList is filled before any area and its bindings
							// are shown.
							getVillageList();
						} catch (Exception e) {
							e.printStackTrace();
							DialogUtils
									.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
						}
					}
				});
	}

	@OnClick(R.id.villageLayout)
	public void onSelectVillage(View v) {
		if (v.getTag() != null) {
			@SuppressWarnings("unchecked")
			List<ParkingOfAreaDTO> list = (List<ParkingOfAreaDTO>) v.getTag();
			String[] villagesNames = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				villagesNames[i] = list.get(i).getAreaName();
			}
			ParkingOfAreaDTO village = (ParkingOfAreaDTO) tvwvillageName.getTag();
			// Uses 0 when no area is selected yet; otherwise the area's position found by indexOf.
			long index = village == null ? 0 : list.indexOf(village);
			Util.show("请选择您的小区", "village", list, villagesNames, 0, index, instance, "Garage_Village");
		} else
			showToast("无相关选项可供选择");
	}

	@OnClick(R.id.imgBack)
	public void onBack(View v){		
		// Records the back press as user behaviour before closing the screen.
		UIApplication.GetInstance().SaveUserBehaviorData("PRESS", "back_Garage");
		AppManager.getAppManager().finishActivity();
	}
	
	@Override
	public void onSelectCarForSpace(View v) {
		if (carList != null) {
			// Offers only cars not yet bound in this area, with a placeholder id 0 inserted at the
			// front to mean "unbind". For example, cars 3, 5 and 7 with carMap {5} give 不绑定, 3, 7.
			List<CarsInfo> tempCarList = new ArrayList<CarsInfo>();
			for (CarsInfo carsInfo : carList) {
				if (!carMap.containsKey(carsInfo.getId()))
					tempCarList.add(carsInfo);
			}
			CarsInfo car = new CarsInfo();
			car.setId(0L);
			car.setPlateNumbers("不绑定");
			tempCarList.add(0, car);
			String[] carsNames = new String[tempCarList.size()];
			for (int i = 0; i < tempCarList.size(); i++) {
				carsNames[i] = tempCarList.get(i).getPlateNumbers();
			}
			Util.show("请选择绑定车位的车辆", "car", tempCarList, carsNames, 1, 0L, instance,
					"Garage_Vehicle");
		} else
			showToast("无相关选项可供选择");
	}

	@Override
	public void onClick(Object object, int tag) {
		// Tag 0 comes from the area picker and tag 1 from the car picker; the picker is dismissed
		// in every case.
		switch (tag) {
		case 0:
			ParkingOfAreaDTO dto = (ParkingOfAreaDTO) object;
			loadDataByVillage(dto);
			break;
		case 1:
			CarsInfo car = (CarsInfo) object;
			carBindGarage(car);
			break;
		default:
			break;
		}
		Util.dismissStringPicker();
	}

	private void carBindGarage(CarsInfo car) {
		try {
			// The target space is the adapter row recorded by getIndex when its car button was
			// pressed.
			ParkingDTO dto = parkList.get(data.getIndex());
			// A request is sent only if the binding would change. An unbound space with choice 0
			// sends nothing, and a space bound to car 5 with car 5 chosen sends nothing.
			boolean isdo = dto.getCarInfo() == null ? car.getId() != 0L : dto
					.getCarInfo().getId() != car.getId();
			if (isdo) {
				CarsInfo tempcar = new CarsInfo();
				tempcar.setId(car.getId());
				// The request carries only the space id and the car id, not the full DTOs.
				final ParkingDTO tempDto = new ParkingDTO();
				tempDto.setId(dto.getId());
				tempDto.setCarInfo(tempcar);
				String param = CreateRequestEntity.GetInstance(instance)
						.CreateHttpRequest(tempDto);
				Service.getInstance().SendRequestWithParams(
						"updateParkingVehicle", param,
						new UIRequestCallBack<String>(this) {
							@Override
							public void AfterSuccess(
									ResponseInfo<String> responseInfo) {
								super.AfterSuccess(responseInfo);
								// The space's previous car leaves carMap and the new one joins it,
								// so the next picker offers the freed car again and hides the new
								// one.
								if(dto.getCarInfo()!=null && carMap.containsKey(dto.getCarInfo().getId()))
									carMap.remove(dto.getCarInfo().getId());
								if (car.getId() != 0L)
									carMap.put(car.getId(), car);
								// Id 0 means unbind, so the row's car is cleared rather than set
								// to the placeholder.
								if (car.getId() == 0L)
									parkList.get(data.getIndex()).setCarInfo(null);
								else
									parkList.get(data.getIndex()).setCarInfo(car);
								data.notifyDataSetChanged();
							}
						});
			}
		} catch (Exception e) {
			showToast(e.getMessage());
		}
	}

	@Override
	public void onClick() {
		// Cancelling a picker only dismisses it; nothing is changed.
		Util.dismissStringPicker();
	}
	
	@OnClick(R.id.btnSubmit)
	public void onSubmitAuthInfo(View v){		
		// Only closes the screen; each binding was already sent when it was chosen.
		AppManager.getAppManager().finishActivity();
	}
	
	class ReLoadListener implements Loader_PopupWindow.Iloading{
		@Override
		public void OnReTry() {
			// A retry repeats the whole load: a new adapter, then the car list, then the areas.
			initData();
		}
	}


}
