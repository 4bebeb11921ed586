/*
 * Shows the user's cars in a list and lets them lock each car to a residential area, unlock it,
 * edit it or delete it, with every change sent to the server. Loading waits for the first window
 * focus. It fetches the area list first, then the car list, because each car's lock-area id is
 * resolved through the area map built from the first reply. The data list backs the adapter, and
 * the adapter's current index tells the picker and item callbacks which row they act on. The
 * submit button starts a camera capture whose result is passed on, through the handler, to a
 * picture screen.
 */
package cn.com.dallevel.customer.users;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.adapter.CarAdapter;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.entities.CarParcel;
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
import com.tallator.mcarportframework.webserver.module.dto.AreaInfo;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的车辆设置-主页
 */
@ContentView(R.layout.car_setting_main_activity)
@SuppressLint("NewApi")
public class Car_MainActivity extends UIActivity implements View.OnClickListener, CarAdapter.OnOperatorItemListener,StringPickerDialog.OnSelectClickListener {

	/**
	 * Backs carAdapter, so it is mutated in place and followed by notifyDataSetChanged; initData
	 * replaces it with a new list on each load or retry.
	 */
	private List<CarParcel> data;
	/**
	 * Server areas with an id-0 "不锁定" entry at index 0; picker positions are indexes into this
	 * list.
	 */
	private List<AreaInfo> areaList;
	private CarAdapter carAdapter;
	/**
	 * Set in initView and used as the Context for dialogs and request helpers, including inside
	 * anonymous callbacks.
	 */
	private Car_MainActivity instance;
	@ViewInject(R.id.imgBack)
	Button imgBack;
	@ViewInject(R.id.tvwTitle)
	TextView tvwTitle;
	@ViewInject(R.id.tvwfunction)
	TextView tvwfunction;
	@ViewInject(R.id.ls_CarLocking)
	private ListView ls_CarLocking;

	@ViewInject(R.id.btnSubmit)
	private MyButton btnSubmit;

	private List<CarsInfo> carList;
	/**
	 * Area id to AreaInfo, including the id-0 entry. It stays null until the area reply arrives,
	 * which is why cars are only fetched afterwards.
	 */
	private HashMap<Long, AreaInfo> areaMap = null;

	/**
	 * Path the camera writes its photo to, which is then passed to the picture screen; it is saved
	 * and restored across recreation.
	 */
	String fileName = Environment.getExternalStorageDirectory()+"/1.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setPageName("Page_Car_Mian");
		initView();
		// On a restore fileName is brought back too.
		if (savedInstanceState != null){
			fileName = savedInstanceState.getString("img_url");
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);
		// Cancelled or failed results are ignored. Request codes: 0 is the edit screen, 1 is the
		// picture screen and 2 is the camera.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
				case 0:
					// The edited car comes back without its village. The loop matches it by id to
					// the listed car, copies that car's village over and replaces it at the same
					// position.
					CarParcel operObj = resultIntent.getParcelableExtra("car");
					int index = -1;
					for (int i = 0;i<data.size();i++) {//在调用数据集中找出操作的对象
						CarParcel tempCar = data.get(i);
						if(tempCar.getCarId() == operObj.getCarId()){
							index = i;
							operObj.setVillage(tempCar.getVillage());
							break;
						}
					}
					data.set(index, operObj);//用修改后的车辆对象替换原来的
					carAdapter.notifyDataSetChanged();
					break;
				case 1:// 添加车辆
					CarParcel carObj = resultIntent.getParcelableExtra("car");
					data.add(0, carObj);
					carAdapter.notifyDataSetChanged();

					break;
				// The camera has written fileName; opening the picture screen is routed through
				// the handler rather than started here.
				case 2:

					Message msg=handler.obtainMessage(0);
					handler.sendMessage(msg);

					break;
				default:
					break;
			}
		}
	}
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Keeps the capture path so a result delivered after recreation still finds the photo.
		savedInstanceState.putString("img_url", fileName);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {//页面加载第一层风火轮

		// Runs only once per activity instance: it shows the loading popup over the content view
		// and starts the first load. ReLoadListener lets the popup re-run the load.
		if (hasFocus && isFirstLoad) {
			isFirstLoad = false;
			Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(instance, getWindow().findViewById(android.R.id.content));
			loader.setLoadingEvent(new ReLoadListener());//加载事件
			initData();
		}
	}
	
	/**
	 * 控件初始化
	 */
	private void initView() {
		instance = this;
		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("我的车辆设置");
		imgBack.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}


	/**
	 * 填充数据
	 */
	private void initData() {
		//获取车辆锁定列表
		data = new ArrayList<CarParcel>();
		// The adapter gets this activity as its listener for delete, edit and item clicks.
		carAdapter = new CarAdapter(data, this);
		ls_CarLocking.setAdapter(carAdapter);

		//获取小区列表
		getVillageList();

	}

	private void getVillageList(){
		String param = CreateRequestEntity.GetInstance(instance).CreateHttpRequest();
		Service.getInstance().SendRequestWithParams("areaInfo", param,
				new RequestCallBackWhitoutUI<String>(this) {
					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						try {
							areaList = ResolveHttpResponse.GetInstance(instance).ResolveVillage(responseInfo.result);
							// Example: a reply of A(id 5) and B(id 7) becomes [不锁定(0), A, B], and
							// areaMap holds keys 0, 5 and 7. An empty reply stops here, so no cars
							// are fetched.
							if(areaList.size() > 0){
								AreaInfo areainfo = new AreaInfo();
								areainfo.setName("不锁定");
								areainfo.setId(0L);
								areaList.add(0,areainfo);
								areaMap = new HashMap<Long, AreaInfo>();
								for (AreaInfo areaInfo : areaList) {
									areaMap.put(areaInfo.getId(), areaInfo);
								}
								getCarLockList();
							}else{
								// Switches the loading popup to its success state so it stops
								// spinning, even though nothing was loaded.
								DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Parse errors also end the loading state rather than leaving the
							// popup up.
							DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
						}
					}
		});
	}
	private void getCarLockList() {
		String param = CreateRequestEntity.GetInstance(instance).CreateHttpRequest();
		Service.getInstance().SendRequestWithParams("carInfoList", param,
				new RequestCallBackWhitoutUI<String>(this) {
					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						try {
							carList = ResolveHttpResponse.GetInstance(instance).ResolveCars(responseInfo.result);
							// Each server car is converted to a CarParcel, which resolves its lock
							// area through areaMap.
							if(carList.size() > 0){
								for (CarsInfo carInfo : carList) {
									CarParcel args = carToParce(carInfo);
									// This skips a car equal, by CarParcel.equals, to one already
									// in the list.
									if(!data.contains(args))
									{
										data.add(args);
									}
								}
								carAdapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Reached after success, an empty list or a parse error, so the loading
						// popup always ends here once this reply arrives.
						DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
					}
				});
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.btnSubmit:
					// Asks a camera app to save a full-size photo at fileName; the result comes
					// back as request code 2.
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
					startActivityForResult(intent, 2);

					break;
				case R.id.imgBack:
					UIApplication.GetInstance().SaveUserBehaviorData("PRESS", "back_Car_Mian");
					// Closes this screen through the app-wide activity manager, after logging the
					// back press.
					AppManager.getAppManager().finishActivity();
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDelItem(final CarParcel car) {
		// The car is removed only after the user confirms and the server replies with success.
		Util.ShowDialog(
				instance,
				"注意",
				String.format("是否删除车辆【%s】？", car.getVehicleNo()),
				"是",
				"否",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						delCar(car);
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	private void delCar(final CarParcel car){
		String param = CreateRequestEntity.GetInstance(instance).CreateHttpRequest(Long.valueOf(car.getCarId()));
		Service.getInstance().SendRequestWithParams("delCar", param,
				new UIRequestCallBack<String>(this) {
					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						showToast("删除成功");
						// Removes the car by CarParcel.equals from the list, not by position.
						data.remove(car);
						carAdapter.notifyDataSetChanged();
					}
				});
	}
	@Override
	public void onUpdItem(CarParcel car) {
		Intent intent = new Intent(this, Car_AddOrUpdActivity.class);
		intent.putExtra("obj", car);
		// Request code 0: the result is merged back by car id in onActivityResult.
		startActivityForResult(intent, 0);
	}

	/**
	 * Maps a CarParcel back to the server DTO; the lock-area id is copied only when a village is
	 * set.
	 */
	public CarsInfo parcelToCar(CarParcel car)
	{
		CarsInfo args = new CarsInfo();
		try {
			args.setId(car.getCarId());
			args.setBrandId(car.getBrand());
			if(car.getVillage() != null){
				args.setLockAreaId(car.getVillage().getId());
			}
			args.setModelId(car.getModel());
			args.setOwn(car.isIsown());
			args.setAllowAutoPay(car.isAllowAutoPay());
			args.setPlateNumbers(car.getVehicleNo());
			args.setSeriesId(car.getSeries());
			args.setFriendMobile(car.getFriendMobile());
			args.setFriendName(car.getFriendName());
			// new BigDecimal throws on a non-numeric string. The catch then leaves later fields
			// unset.
			args.setDisplacement(car.getSwept() == null ? null : new BigDecimal(car.getSwept()));
			args.setManualModel(car.getDescModel());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return args;
	}
	/**
	 * The reverse mapping. Null plate, friend mobile and friend name become "", and a null
	 * ownership flag becomes false.
	 */
	public CarParcel carToParce(CarsInfo car)
	{
		CarParcel args = new CarParcel();
		try {
			args.setCarId(car.getId());
			args.setAllowAutoPay(car.getAllowAutoPay());
			args.setBrand(car.getBrandId());
			args.setIsown(car.getOwn()==null?false:car.getOwn().booleanValue());
			args.setModel(car.getModelId());
			args.setSeries(car.getSeriesId());
			args.setVehicleNo(car.getPlateNumbers()==null?"":car.getPlateNumbers());
			// A null lock area id leaves the car unlocked.
			AreaInfo item = car.getLockAreaId() == null ? null : areaMap.get(car.getLockAreaId().longValue());
			args.setVillage(item);
			args.setFriendMobile(car.getFriendMobile()==null?"":car.getFriendMobile());
			args.setFriendName(car.getFriendName()==null?"":car.getFriendName());
			args.setSwept(car.getDisplacement() == null ? null : car.getDisplacement().toString());
			args.setDescModel(car.getManualModel());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return args;
	}
	@Override
	public void onClick(Object object,int tag) {
		try {
			Util.dismissStringPicker();
            // The adapter's index identifies the row whose picker was opened in onClickItem.
            CarParcel car = data.get(carAdapter.getIndex());
			if(car == null){
				showToast("操作失败，请重新选择");
				return;
			}
			final CarsInfo carinfo = parcelToCar(car);
			final AreaInfo area = (AreaInfo) object;
			// A request is sent only when the choice changes the lock. With no current village,
			// anything but id 0 locks the car. With a village, any differing id relocks it or,
			// with 0, unlocks it.
			if((car.getVillage()==null)?(area.getId().longValue() != 0):(car.getVillage().getId() != area.getId())){
				UIApplication.GetInstance().SaveUserBehaviorData("PRESS",area.getId().longValue() == 0 ? "layout_CarMain_UnLock":"layout_CarMain_Lock");
				// The lockVehicle request sends the vehicle id and the chosen area id, which may
				// be 0.
				carinfo.setLockAreaId(area.getId());
				Map<String, Long> map = new HashMap<String, Long>();
				map.put("vehicleId", carinfo.getId());
				map.put("areaId", carinfo.getLockAreaId());
				String param = CreateRequestEntity.GetInstance(instance).CreateHttpRequest(map);
				Service.getInstance().SendRequestWithParams("lockVehicle", param,
						new UIRequestCallBack<String>(this) {
							@Override
							public void AfterSuccess(ResponseInfo<String> responseInfo) {
								super.AfterSuccess(responseInfo);
								try {
									// Id 0 is stored locally as a null village, matching how
									// carToParce represents unlocked cars.
									if(area.getId().longValue() == 0)
									{
										data.get(carAdapter.getIndex()).setVillage(null);
									}else{
										data.get(carAdapter.getIndex()).setVillage(area);
									}
									carAdapter.notifyDataSetChanged();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick() {
		Util.dismissStringPicker();
	}
	/**
	 * listview子项点击回调事件
	 */
	@Override
	public void onClickItem(View v) {
		CarParcel car = data.get(carAdapter.getIndex());
		// Picker labels follow areaList order, so the label at position i is area i.
		String[] villagesNames = new String[areaList.size()];
		for (int i = 0; i < areaList.size(); i++) {
			villagesNames[i] = areaList.get(i).getName();
		}

		// The initial position is the car's current village in areaList, or 0 ("不锁定") when it is
		// unlocked. For example, a car in B from the example above starts at position 2.
		Util.show("请选择锁定的小区", "village", areaList, villagesNames, 0,
				car.getVillage() == null ? 0L : areaList.indexOf(car.getVillage()),
				instance, "CarMain_LockVillage");
	}
	/**
	 * Retry restarts the whole chain from initData: a fresh list, then areas, then cars.
	 */
	class ReLoadListener implements Loader_PopupWindow.Iloading{
		/**
		 * 异步获取数据报错，回调事件
		 */
		@Override
		public void OnReTry() {
			initData();
		}
	}
	/**
	 * Message 0 is posted after a camera result; it opens the picture screen with the captured
	 * file path.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:


					Intent intent = new Intent(Car_MainActivity.this, MyCamera_ViewPicture.class);
					intent.putExtra("filepath",fileName);
					// Request code 1: the returned "car" extra is inserted at the top of the list.
					startActivityForResult(intent, 1);

					break;
				default:
					break;
			}
		};
	};
}
