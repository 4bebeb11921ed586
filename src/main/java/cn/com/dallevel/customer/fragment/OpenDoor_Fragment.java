/*
 * Lets a user ask the server to open a gate for a car. It loads the user's areas with their gates
 * and cars, lets the user pick an area, gate, car and direction, then sends the choice with the
 * phone's GPS position. Each current choice is kept in the tag of its name label. Each clickable
 * row's tag holds the option list its picker shows, or null when there is nothing to pick. Picker
 * results arrive in DoSendDialogResult, whose type numbers 0 to 3 match those passed to Util.show.
 * Rows only work after the first response, since the village list is tagged in loadInitData and
 * picking a village fills the gate and car lists.
 */
package cn.com.dallevel.customer.fragment;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.entities.OpenDoorAction;
import cn.com.dallevel.customer.event.ISendDialogResult;
import cn.com.dallevel.customer.event.SendDialogResultEventArgs;
import cn.com.dallevel.customer.event.SendDialogResultManager;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveHttpResponse;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.DialogUtils;
import cn.com.dallevel.customer.utils.GpsUtils;
import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.SPUtils;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIRequestCallBack;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.MyLinearLayout;

import com.lidroid.xutils.http.ResponseInfo;
import com.tallator.mcarportframework.webserver.module.dto.AreaGates;
import com.tallator.mcarportframework.webserver.module.dto.AreaInfo;
import com.tallator.mcarportframework.webserver.module.dto.AutoOpenInfo;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenDoor_Fragment extends BaseFragment implements
		ISendDialogResult {

	/**
	 * One shared instance that GetInstance reuses until clearInstance sets it back to null.
	 */
	public static OpenDoor_Fragment instance;

	/**
	 * Creates the instance only on the first call or after clearInstance. Every call adds it to
	 * the fragments list again and resets beginTime.
	 */
	public static OpenDoor_Fragment GetInstance() {
		if (instance == null)
			instance = new OpenDoor_Fragment();

		fragments.add(instance);
		beginTime = TimeHelper.GetCurrentDateTime();

		return instance;
	}

	@Override
	public void clearInstance() {
		instance = null;
	}

	private View view;
	private Button imgBack;
	private TextView tvwTitle;
	private TextView tvwfunction;
	private MyLinearLayout btnSubmit, villageLayout, channelLayout,
			actionLayout, vehicleLayout;
	private TextView tvwopenWarn, tvwvillageName, tvwchannelName,
			tvwactionName, tvwvehicleName;
	/**
	 * Parsed reply from the most recent successful autoOpenInfo request.
	 */
	private AutoOpenInfo item;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			view = inflater
					.inflate(R.layout.fragment_opendoor, container, false);
			PageName = "Page_OpenDoor";
			initView();
			// After 100 ms a loader popup is attached to the activity's content view, then the
			// data request starts.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(
							getActivity(), getActivity().getWindow()
									.findViewById(android.R.id.content));
					// A retry from the loader runs initData again through ReLoadListener.
					loader.setLoadingEvent(new ReLoadListener());
					initData();

				}

			}, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	private void initView() {
		imgBack = (Button) view.findViewById(R.id.imgBack);
		tvwTitle = (TextView) view.findViewById(R.id.tvwTitle);
		tvwfunction = (TextView) view.findViewById(R.id.tvwfunction);
		imgBack.setVisibility(View.GONE);
		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("自助开门");
		btnSubmit = (MyLinearLayout) view.findViewById(R.id.btnSubmit);
		tvwopenWarn = (TextView) view.findViewById(R.id.tvwopenWarn);
		villageLayout = (MyLinearLayout) view.findViewById(R.id.villageLayout);
		channelLayout = (MyLinearLayout) view.findViewById(R.id.channelLayout);
		actionLayout = (MyLinearLayout) view.findViewById(R.id.actionLayout);
		vehicleLayout = (MyLinearLayout) view.findViewById(R.id.vehicleLayout);
		tvwvillageName = (TextView) view.findViewById(R.id.tvwvillageName);
		tvwchannelName = (TextView) view.findViewById(R.id.tvwchannelName);
		tvwactionName = (TextView) view.findViewById(R.id.tvwactionName);
		tvwvehicleName = (TextView) view.findViewById(R.id.tvwvehicleName);
		villageLayout.setOnClickListener(new LayoutClick());
		channelLayout.setOnClickListener(new LayoutClick());
		actionLayout.setOnClickListener(new LayoutClick());
		vehicleLayout.setOnClickListener(new LayoutClick());
		btnSubmit.setOnClickListener(new SubmitClick());
		SendDialogResultManager.Instance.addSendListener(this);
	}

	private void initData() {
		String param = CreateRequestEntity.GetInstance(getActivity())
				.CreateHttpRequest();
		// The autoOpenInfo request carries only the base parameters built by CreateRequestEntity,
		// with no extra map.
		Service.getInstance().SendRequestWithParams("autoOpenInfo",
				param, new RequestCallBackWhitoutUI<String>(getActivity()) {
					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						try {
							item = ResolveHttpResponse
									.GetInstance(getActivity())
									.ResolveOpenDoorInfo(responseInfo.result);
							loadInitData(item);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The loader is marked as succeeded and the usage hint is shown even if
						// parsing threw, so a bad reply leaves the rows untagged rather than
						// showing an error.
						DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
						Util.showResultDialog(getActivity(),"尊敬的用户，自主开闸功能是在车辆到达小区门口，道闸没有正常开启时使用", "提示");
					}
				});
	}

	/**
	 * Only the village level is filled here. When exactly one village exists it is selected at
	 * once, and setVillageValue cascades to gates and cars. A null item leaves villageLayout's tag
	 * null, so clicks on that row show the no-options toast.
	 */
	private void loadInitData(AutoOpenInfo item) {
		if (item != null) {
			// 小区
			List<AreaInfo> villages = item.getAreaInfo();
			if (villages.size() == 1) {
				AreaInfo village = villages.get(0);
				setVillageValue(village);
			}
			villageLayout.setTag(villages);
		}
	}

	class LayoutClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// A null tag means either the lists have not loaded yet or, for the action row, a
			// one-way gate has fixed the direction.
			if (v.getTag() == null)
			{
				showToast("无相关选项可供选择");
				return;
			}
			switch (v.getId()) {
			case R.id.villageLayout:// 选择小区
				@SuppressWarnings("unchecked")
				List<AreaInfo> villageList = (List<AreaInfo>) v.getTag();
				String[] villageNames = new String[villageList.size()];
				for (int i = 0; i < villageList.size(); i++) {
					villageNames[i] = villageList.get(i).getName();
				}
				// The picker opens on the position of the current choice, or 0 when nothing is
				// chosen yet.
				AreaInfo area = (AreaInfo) tvwvillageName.getTag();
				long index = 0;
				if (area != null)
					index = villageList.indexOf(area);
				// Type 0 here matches the village case in DoSendDialogResult.
				Util.show("请选择开闸小区", "village", villageList, villageNames, 0,
						index, (UIActivity) getActivity(), "OpenDoor_Village");
				break;
			case R.id.channelLayout:// 选择大门
				@SuppressWarnings("unchecked")
				List<AreaGates> gateList = (List<AreaGates>) v.getTag();
				String[] gateNames = new String[gateList.size()];
				for (int i = 0; i < gateList.size(); i++) {
					gateNames[i] = gateList.get(i).getName();
				}
				AreaGates gate = (AreaGates) tvwchannelName.getTag();
				index = 0;
				if (gate != null)
					index = gateList.indexOf(gate);
				Util.show("请选择开闸通道", "channel", gateList, gateNames, 1,
						index, (UIActivity) getActivity(), "OpenDoor_Channel");
				break;
			// This row has a tag only when the chosen gate allows both directions or neither, so
			// the direction is free to pick.
			case R.id.actionLayout:// 选择进出门 切换
				if (v.getTag()==null)
				{
					showToast("无相关选项可供选择");
					return;
				}
				List<String> actionList = new ArrayList<String>();
				actionList.add(OpenDoorAction.ENTER_DOOR);
				actionList.add(OpenDoorAction.EXIT_DOOR);
				String[] actionNames = { OpenDoorAction.ENTER_DOOR,
						OpenDoorAction.EXIT_DOOR };
				// Gives 0 when the label reads the enter text and 1 for anything else, including
				// the initial placeholder.
				Long currValue = OpenDoorAction.ENTER_DOOR.equals(tvwactionName
						.getText().toString()) ? 0L : 1L;
				Util.show("请选择进门还是出门", "action", actionList, actionNames, 2,
						currValue, (UIActivity) getActivity(),
						"OpenDoor_Action");
				break;
			case R.id.vehicleLayout:// 选择车辆
				@SuppressWarnings("unchecked")
				List<CarsInfo> carList = (List<CarsInfo>) v.getTag();
				String[] carNames = new String[carList.size()];
				for (int i = 0; i < carList.size(); i++) {
					carNames[i] = carList.get(i).getPlateNumbers();
				}
				CarsInfo car = (CarsInfo) tvwvehicleName.getTag();
				index = 0;
				if (car != null)
					index = carList.indexOf(car);
				Util.show("请选择开闸车辆", "vehicle", carList, carNames, 3, index,
						(UIActivity) getActivity(), "OpenDoor_Vehicle");
				break;
			}
		}
	}

	/**
	 * Picking another village replaces the gate and vehicle option lists and clears the earlier
	 * gate and vehicle choices; a list with exactly one entry is chosen at once.
	 */
	private void setVillageValue(AreaInfo village) {
		// The comparison is by reference, so re-picking the same AreaInfo object keeps the gate
		// and car already chosen.
		if (village != tvwvillageName.getTag()) {
			tvwchannelName.setText("请选择");
			tvwchannelName.setTag(null);
			tvwvehicleName.setText("请选择");
			tvwvehicleName.setTag(null);
		}
		tvwvillageName.setText(village.getName());
		tvwvillageName.setTag(village);
		List<AreaGates> gateList = village.getGates();
		// A single gate is chosen automatically, and the direction rule below mirrors the one in
		// setGateValue.
		if (gateList.size() == 1) {
			AreaGates gate = gateList.get(0);
			setGateValue(gate);
			// True when exactly one of the open or exit flags is set, which means the gate works
			// in one direction only.
			if ((!gate.isCanOpen() && gate.isCanExit())
					|| (gate.isCanOpen() && !gate.isCanExit())) {
				setActionValue(gate.isCanOpen());
				actionLayout.setTag(null);
			} else {
				actionLayout.setTag(gate);
			}
		}
		// The list is tagged even when it is empty. An empty list passes the null check in
		// LayoutClick and opens a picker with no names.
		channelLayout.setTag(gateList);
		// 小区车辆
		List<CarsInfo> carList = village.getCarsInfo();
		if (carList.size() == 1) {
			CarsInfo car = carList.get(0);
			setCarValue(car);
		}
		vehicleLayout.setTag(carList);
	}

	private void setGateValue(AreaGates gate) {
		tvwchannelName.setText(gate.getName());
		tvwchannelName.setTag(gate);

		// Example: canOpen false and canExit true gives setActionValue(false), so the label reads
		// EXIT_DOOR and the action row is locked. If both flags are true, the gate becomes the
		// row's tag and the user picks the direction.
		if ((!gate.isCanOpen() && gate.isCanExit())
				|| (gate.isCanOpen() && !gate.isCanExit())) {
			setActionValue(gate.isCanOpen());
			actionLayout.setTag(null);
		} else {
			actionLayout.setTag(gate);
		}
	}

	/**
	 * true maps to the enter label and false to the exit label, and this text is what SubmitClick
	 * later reads.
	 */
	private void setActionValue(boolean action) {
		tvwactionName.setText(action ? OpenDoorAction.ENTER_DOOR
				: OpenDoorAction.EXIT_DOOR);
	}

	private void setCarValue(CarsInfo car) {
		tvwvehicleName.setText(car.getPlateNumbers());
		tvwvehicleName.setTag(car);
	}

	class SubmitClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The checks run in a fixed order: GPS on, then area, gate, car and direction, then a
			// location fix. The first failure shows its dialog and stops the submit.
			if (!GpsUtils.GetInstance(getActivity()).isOpenGPS()) {
				Util.showResultDialog(getActivity(), "请打开GPS后重试！", "提示");
				return;
			}
			if (tvwvillageName.getTag() == null) {
				Util.showResultDialog(getActivity(), "请设置开闸小区", "提醒");
				return;
			}

			if (tvwchannelName.getTag() == null) {
				Util.showResultDialog(getActivity(), "请设置开闸大门", "提醒");
				return;
			}

			if (tvwvehicleName.getTag() == null) {
				Util.showResultDialog(getActivity(), "请设置开闸车牌", "提醒");
				return;
			}

			// The direction is known only by the label's text, so it must read exactly one of the
			// two OpenDoorAction labels.
			if (!tvwactionName.getText().equals(OpenDoorAction.ENTER_DOOR)
					&& !tvwactionName.getText().equals(OpenDoorAction.EXIT_DOOR)) {
				Util.showResultDialog(getActivity(), "请设置车辆进场或离场", "提醒");
				return;
			}

			// A null location here means no fix was available even though GPS is switched on.
			Location location = GpsUtils.GetInstance(getActivity())
					.GetLocation();
			if (location == null) {
				Util.showResultDialog(getActivity(), "地理信息获取失败,请确认您在户外",
						"提示");
				return;
			}

			CarsInfo car = (CarsInfo) tvwvehicleName.getTag();
			AreaGates gate = (AreaGates) tvwchannelName.getTag();
			AreaInfo area = (AreaInfo) tvwvillageName.getTag();

			Map<String, String> map = new HashMap<String, String>();
			map.put("vehicleId", String.valueOf(car.getId()));
			map.put("platNo", car.getPlateNumbers());
			map.put("areaId", String.valueOf(area.getId()));
			map.put("gatewayId", String.valueOf(gate.getId()));
			// isEntrance and isExit are always opposite: the enter label gives 1 and 0, and any
			// other text gives 0 and 1.
			map.put(
					"isEntrance",
					String.valueOf(OpenDoorAction.ENTER_DOOR.equals(tvwactionName.getText().toString()) ? 1
							: 0));
			map.put(
					"isExit",
					String.valueOf(!OpenDoorAction.ENTER_DOOR.equals(tvwactionName.getText().toString()) ? 1
							: 0));
			map.put("gatewayName", String.valueOf(gate.getName()));
			map.put("userId",
					String.valueOf(SPUtils.getUser(getActivity()).getId()));
			map.put("longitude", String.valueOf(location.getLongitude()));
			map.put("latitude", String.valueOf(location.getLatitude()));

			String param = CreateRequestEntity.GetInstance(getActivity())
					.CreateHttpRequest(map);
			// openGate is sent with the full map. On success only a toast appears, saying the
			// request was sent, and no gate state is read from the reply.
			Service.getInstance().SendRequestWithParams(
					"openGate", param,
					new UIRequestCallBack<String>(getActivity()) {

						@Override
						public void AfterSuccess(
								ResponseInfo<String> responseInfo) {
							super.AfterSuccess(responseInfo);
							try {
								showToast("请求已发出，请稍后");
							} catch (Exception e) {
								showToast(e.getMessage());
							}
						}
					});
		}
	}

	class ReLoadListener implements Loader_PopupWindow.Iloading {

		@Override
		public void OnReTry() {
			initData();
		}
	}

	@Override
	public void DoSendDialogResult(SendDialogResultEventArgs args) {

		// type：0为小区，1为大门，2为进出场，3为车辆
		if (args != null) {
			// Types are set by the Util.show calls in LayoutClick: 0 for area, 1 for gate, 2 for
			// direction and 3 for car.
			switch (args.getType()) {
			case 0://小区
				setVillageValue((AreaInfo) args.getOperatorOjb());
				break;
			case 1://大门
				setGateValue((AreaGates) args.getOperatorOjb());
				break;
			case 2://进出口
				// For type 2 the picked object is the label string, compared with the enter label
				// to get the flag for setActionValue.
				setActionValue(OpenDoorAction.ENTER_DOOR
						.equals(args.getOperatorOjb()));
				break;
			case 3://车辆
				setCarValue((CarsInfo) args.getOperatorOjb());
				break;
			}
		}
		// The picker is dismissed even when args is null.
		Util.dismissStringPicker();
	}
}
