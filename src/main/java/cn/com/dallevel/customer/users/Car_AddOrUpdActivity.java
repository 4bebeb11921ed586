/*
 * Provides a screen that adds a new car, or edits the car passed in as the "obj" parcel. It
 * collects the plate, ownership, friend contact, auto-pay flag and displacement, plus either a
 * brand/series/model choice or a free-text model description. Brand, series and model lists are
 * fetched as a chain: choosing a brand clears the lower levels and requests its series, and
 * choosing a series requests its models. The isUpd and isLoad flags steer that chain, reselecting
 * the stored ids while editing and otherwise auto-selecting a level only when exactly one entry
 * comes back. On success the activity returns the updated parcel under "car" with RESULT_OK.
 */
package cn.com.dallevel.customer.users;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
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
import cn.com.dallevel.customer.views.FloatPicker;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.Loader_PopupWindow.PopupWindowStatus;
import cn.com.dallevel.customer.views.MyButton;
import cn.com.dallevel.customer.views.MyCheckBox;
import cn.com.dallevel.customer.views.StringPickerDialog;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.dto.CarBrand;
import com.tallator.mcarportframework.webserver.module.dto.CarModel;
import com.tallator.mcarportframework.webserver.module.dto.CarSeries;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.car_add_activity)
public class Car_AddOrUpdActivity extends UIActivity implements StringPickerDialog.OnSelectClickListener,FloatPicker.OnSelectClickListener{

	/**
	 * Same object as this, set in onCreate; the anonymous callbacks and dialogs use it as their
	 * context.
	 */
	private Car_AddOrUpdActivity instance;
	@ViewInject(R.id.chkIscomplatedata)private MyCheckBox chkIscomplatedata;
	@ViewInject(R.id.chkIspayforme)private MyCheckBox chkIspayforme;
	@ViewInject(R.id.editCarInfo)private EditText  editCarInfo;
	@ViewInject(R.id.edtFriendMobile)private EditText  edtFriendMobile;
	@ViewInject(R.id.edtFriendName)private EditText  edtFriendName;
	@ViewInject(R.id.edtVehicleNo)private EditText  edtVehicleNo;
	@ViewInject(R.id.tvwmine)private TextView tvwmine;
	@ViewInject(R.id.tvwother)private TextView tvwother;
	@ViewInject(R.id.friendinfoLayout)private LinearLayout friLinearLayout;
	@ViewInject(R.id.brandLayout)private LinearLayout brandLayout;
	@ViewInject(R.id.seriesLayout)private LinearLayout seriesLayout;
	@ViewInject(R.id.modelLayout)private LinearLayout modelLayout;
	@ViewInject(R.id.sweptLayout)private LinearLayout sweptLayout;
	@ViewInject(R.id.setcarbrandLayout)private LinearLayout setcarbrandLayout;
	/**
	 * Stays null only until onCreate, which replaces a missing extra with a new parcel set to own
	 * car and "1.0" displacement. Every handler afterwards assumes it is non-null.
	 */
	private CarParcel carinfo=null;
	/**
	 * isUpd marks edit mode. isLoad stays true only while an edited car's stored brand, series and
	 * model are being reselected; opening any picker, or starting a new car, clears it.
	 */
	private boolean isUpd = false;
    private boolean isLoad = true; 
	/**
	 * Set when a level was auto-selected, so that response leaves the loader alone and the next
	 * level's response reports success. Nothing resets them to false.
	 */
	private boolean isSetSeries = false;
	private boolean isSetModel = false;
	private List<CarBrand> brandList;
	private List<CarSeries> seriesList;
	private List<CarModel> modelList;
	@ViewInject(R.id.tvwbrand)private TextView tvwbrand;
	@ViewInject(R.id.tvwseries)private TextView tvwseries;
	@ViewInject(R.id.tvwmodel)private TextView tvwmodel;
	@ViewInject(R.id.tvwSwept)private TextView tvwSwept;
	@ViewInject(R.id.btnSubmit)private MyButton btnSubmit;
	@ViewInject(R.id.tvwfunction)private TextView tvwfunction;
	@ViewInject(R.id.tvwTitle)private TextView tvwTitle;
	@ViewInject(R.id.imgBack)private Button imgBack;
	/**
	 * Non-null while the displacement dialog is open, which blocks a second one. onSelectClick and
	 * onCanelClick null it again.
	 */
	private FloatPicker picker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setPageName("Page_CarInfo");
		// No "obj" extra gives null here, which selects add mode below.
		carinfo = (CarParcel) getIntent().getParcelableExtra("obj");
		instance = this;
		initView();
		if(carinfo != null){
			isUpd = true;
			initData();
		}else{
			isUpd = false;
			isLoad = false;
			carinfo = new CarParcel();
			carinfo.setIsown(true);
			// Reuses the click handler to apply the "mine" styling and hide the friend fields.
			// isIsown was just set to true, so tvwmine is always passed.
			ownChick((carinfo.isIsown())?tvwmine:tvwother);
			carinfo.setSwept("1.0");
			tvwSwept.setText("1.0L");
		}
		// Both listeners are attached after initData has filled the views. Because of that,
		// restoring a checked auto-pay box raises no confirm dialog, and the stored plate is not
		// rewritten by the uppercasing watcher.
		chkIspayforme.setOnCheckedChangeListener(new AllowAutoPayCheckedChanage());
		edtVehicleNo.addTextChangedListener(new vehicleNoTextWatcher());

	}
	
	
	/**
	 * 首次获得焦点时显示加载框并加载品牌列表
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs the brand load once, on the first focus gain. The loader popup it shows is later
		// switched to success or error by the chain of list responses.
		if (hasFocus && isFirstLoad) {
			isFirstLoad = false;
			Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(instance, getWindow().findViewById(android.R.id.content));
			loader.setLoadingEvent(new ReLoadListener());
			getBrands();
		}
	}
	/**
	 * ui显示
	 */
	private void initData() {
			// Restores an edited car into the views. It runs after initView, so the completion
			// checkbox listener is already attached when setChecked is called below.
			ownChick((carinfo.isIsown())?tvwmine:tvwother);
			edtVehicleNo.setEnabled(false);//编辑不允许改车牌号
			edtVehicleNo.setText(carinfo.getVehicleNo());
			// Auto-pay is stored as an int; only 1 counts as checked.
			chkIspayforme.setChecked((carinfo.isAllowAutoPay() == 1));
			edtFriendMobile.setText(carinfo.getFriendMobile());
			edtFriendName.setText(carinfo.getFriendName());
			String tempSwept;
			// A null or empty displacement falls back to "1.0" in both the label and carinfo, so
			// the BigDecimal parse at submission always has a value.
			if(carinfo.getSwept() != null && !"".equals(carinfo.getSwept())){
				tempSwept = carinfo.getSwept();
			}else{
				tempSwept = "1.0";
				carinfo.setSwept("1.0");
			}
			tvwSwept.setText(String.format("%sL", tempSwept));
			// A non-empty description ticks the completion box, and its listener then disables the
			// brand, series and model pickers.
			if(carinfo.getDescModel() != null && !"".equals(carinfo.getDescModel())){
				editCarInfo.setText(carinfo.getDescModel());
				chkIscomplatedata.setChecked(true);
			}
	}

	private void getBrands(){
		String param = CreateRequestEntity.GetInstance(instance)
				.CreateHttpRequest();
		Service.getInstance().SendRequestWithParams("brandList", param, new RequestCallBackWhitoutUI<String>(instance){
			@Override
			public void AfterSuccess(ResponseInfo<String> responseInfo) {
				super.AfterSuccess(responseInfo);
				try {
				brandList = ResolveHttpResponse.GetInstance(instance).ResolveCarBrand(responseInfo.result);
				// Edit mode picks the brand whose id matches the stored one. setBrandValue then
				// fetches that brand's series, which continues the chain.
				if(isUpd && isLoad){
					if(carinfo.getBrand() != 0){
						for (CarBrand brand : brandList) {
							if(brand.getId() == carinfo.getBrand()){
								isSetSeries = true;
								setBrandValue(brand);
							}
						}
					}
				}
				else{
					// Only a single-entry list auto-selects.
					if((brandList != null && brandList.size() != 0) && brandList.size() ==1){
						CarBrand brand = brandList.get(0);
						isSetSeries = true;
						setBrandValue(brand);
					}
				}
					// The list is kept as the layout's tag, where the brand picker in ownChick
					// reads it.
					brandLayout.setTag(brandList);
					// When a brand was auto-selected, success waits for the later responses.
					// Example: one brand, one series and two models chain through brand and
					// series, and only getModel reports success. An empty list reports success at
					// once.
					if(!isSetSeries)  
					DialogUtils.PopupWindowStatusChange(PopupWindowStatus.POPUPWINDOW_SUCCESS);
				} catch (Exception e) {
                    e.printStackTrace();
					// Any parse or loop failure, such as a null list in the edit loop, switches
					// the popup to its client-error state.
					DialogUtils.PopupWindowStatusChange(PopupWindowStatus.POPUPWINDOW_CLIENTERR);
				}
			}
			
		});
	}
	private void getSeries(long brandId){
		String param = CreateRequestEntity.GetInstance(instance)
				.CreateHttpRequest(brandId);
		Service.getInstance().SendRequestWithParams("seriesList", param, new RequestCallBackWhitoutUI<String>(instance) {
			@Override
			public void AfterSuccess(ResponseInfo<String> responseInfo) {
				super.AfterSuccess(responseInfo);
				try {
					seriesList = ResolveHttpResponse.GetInstance(instance).ResolveCarSeries(responseInfo.result);
					// Mirrors getBrands one level down, matching the stored series id or
					// auto-selecting a single entry.
					if(isUpd && isLoad){
						if(carinfo.getSeries() != 0){
							for (CarSeries series :seriesList) {
								if(series.getId() == carinfo.getSeries()){
									isSetModel = true;
									setSeriesValue(series);
								}
							}
						}
					}else{
						if((seriesList != null && seriesList.size() != 0) && seriesList.size() == 1){
							CarSeries series = seriesList.get(0);
							isSetModel = true;
							setSeriesValue(series);
						}
					}
					seriesLayout.setTag(seriesList);
					if(!isSetModel)
					DialogUtils.PopupWindowStatusChange(PopupWindowStatus.POPUPWINDOW_SUCCESS);
				} catch (Exception e) {
                    e.printStackTrace();
					DialogUtils.PopupWindowStatusChange(PopupWindowStatus.POPUPWINDOW_CLIENTERR);
				}
			}
		});
	}
	private void getModel(long seriesId){
		String param = CreateRequestEntity.GetInstance(instance)
				.CreateHttpRequest(seriesId);
		Service.getInstance().SendRequestWithParams("modelList", param, new RequestCallBackWhitoutUI<String>(instance) {
			@Override
			public void AfterSuccess(ResponseInfo<String> responseInfo) {
				super.AfterSuccess(responseInfo);
				try {
					modelList = ResolveHttpResponse.GetInstance(instance).ResolveCarModels(responseInfo.result);
					if(isUpd && isLoad){
						// Unlike the upper levels, there is no check for a zero stored id here;
						// every model's id is simply compared.
						for (CarModel model : modelList) {
							if(model.getId() == carinfo.getModel()){
								setModelValue(model);
							}
						}
					}else{
						if((modelList != null && modelList.size() != 0) && modelList.size() == 1)
						{
							CarModel model = modelList.get(0);
							setModelValue(model);
						}
					}
					modelLayout.setTag(modelList);
					// Models are the end of the chain, so success is reported whenever parsing
					// succeeds.
					DialogUtils.PopupWindowStatusChange(PopupWindowStatus.POPUPWINDOW_SUCCESS);
				} catch (Exception e) {
                    e.printStackTrace();
					DialogUtils.PopupWindowStatusChange(PopupWindowStatus.POPUPWINDOW_CLIENTERR);
				}
			}
		});
	}
	private void initView() {
		tvwfunction.setVisibility(View.GONE);
		// carinfo is still the raw extra at this point, since onCreate calls initView before
		// replacing null. The title therefore tells add from edit.
		tvwTitle.setText((carinfo != null) ? "修改车辆" : "增加车辆");
		btnSubmit.setText("保存");
	 chkIscomplatedata.setOnCheckedChangeListener(new ComplateCheckedChanage());
	}
	/**
	 * One handler serves several clickable views. onCreate and initData also call it directly to
	 * apply ownership styling.
	 */
	@OnClick({R.id.brandLayout,R.id.seriesLayout,R.id.modelLayout,R.id.btnSubmit,R.id.tvwmine,R.id.tvwother,R.id.sweptLayout})
	public void ownChick(View v){
		switch(v.getId()){
		  case R.id.btnSubmit:
			requestSubmitCarInfo();
			break;
		  case R.id.tvwmine:
			carinfo.setIsown(true);
			friLinearLayout.setVisibility(View.GONE);
			tvwmine.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_yuan_press));
			tvwother.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_yuan_normal));
			tvwmine.setTextColor(getResources().getColor(R.color.textColor_3));
			tvwother.setTextColor(getResources().getColor(R.color.textColor_1));
			break;
		  case R.id.tvwother:
			carinfo.setIsown(false);
			friLinearLayout.setVisibility(View.VISIBLE);
			tvwother.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_yuan_press));
			tvwmine.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_yuan_normal));
			tvwmine.setTextColor(getResources().getColor(R.color.textColor_1));
			tvwother.setTextColor(getResources().getColor(R.color.textColor_3));
			break;
		  case R.id.brandLayout://车辆品牌
			// Clearing isLoad makes later list responses stop reselecting stored ids and fall back
			// to single-entry auto-select.
			isLoad = false;
			List<CarBrand> brandList = (List<CarBrand>) v.getTag();
			// The names array runs parallel to the list, so picker row i maps back to
			// brandList.get(i).
			String[] brandNames = new String[brandList.size()];
			for(int i = 0;i< brandList.size();i++){
				brandNames[i] = brandList.get(i).getName();
			}
			CarBrand brand =  (CarBrand)tvwbrand.getTag();
			// The index argument picks the row to preselect: the current brand's index, or 0
			// when none is set. indexOf returns -1 if the tagged object is not in the list.
			Util.show("请选择车辆品牌", "brand", brandList, brandNames, 0, (brand == null)?0L:brandList.indexOf(brand), instance,"CarInfo_Brand");
			break;
		case R.id.seriesLayout://车辆系列
			// A series can be picked only once a brand is tagged; the model case below requires a
			// series in the same way.
			if(tvwbrand.getTag() == null){
				showToast("请先设置车辆品牌");
			}else{
				isLoad = false;
				List<CarSeries> seriesList = (List<CarSeries>) v.getTag();
				if(seriesList == null) seriesList = new ArrayList<CarSeries>();
				String[] seriesNames = new String[seriesList.size()];
				for(int i = 0;i< seriesList.size();i++){
					seriesNames[i] = seriesList.get(i).getName();
				}
				CarSeries series = (CarSeries) tvwseries.getTag();
				// The int argument 0, 1 or 2 comes back as the tag in onClick(Object, int) and
				// chooses which setter runs.
				Util.show("请选择车辆系列", "series", seriesList, seriesNames, 1, (series == null)?0L:seriesList.indexOf(series), instance,"CarInfo_Series");
			}
			break;
		case R.id.modelLayout:
			if(tvwseries.getTag() == null){
				showToast("请先设置车辆车系");
			}else{
				isLoad = false;
				List<CarModel> modelList = (List<CarModel>) v.getTag();
				if(modelList == null) modelList = new ArrayList<CarModel>();
				String[] modelNames = new String[modelList.size()];
				for(int i = 0;i< modelList.size();i++){
					modelNames[i] = modelList.get(i).getName();
				}
				CarModel model = (CarModel) tvwmodel.getTag();
				Util.show("请选择车辆型号", "model", modelList, modelNames, 2,(model == null)? 0L:modelList.indexOf(model), instance,"CarInfo_Model");
			}
			break;	
		case R.id.sweptLayout:
			// Only one displacement picker at a time; taps while it is open do nothing.
			if(picker == null){
			picker = new FloatPicker();
			picker.setCurrVal(carinfo.getSwept());
			picker.show(getSupportFragmentManager(),"");
			}
			break;
		}
	}
	
	private void requestSubmitCarInfo() {
		// The plate must be seven characters: one CJK ideograph, five digits or uppercase letters,
		// then a digit, an uppercase letter or an ideograph. Lowercase fails, but the text watcher
		// uppercases input as it is typed.
		if(!edtVehicleNo.getText().toString().matches("^[\\u4E00-\\u9FA5][\\dA-Z]{5}([\\dA-Z]{1}|[\\u4E00-\\u9FA5])$")){//车牌正则表达式
			Util.showResultDialog(this, "请正确填写车牌", "提示");
			return;
		}
		// The friend mobile is checked only for a car that is not the user's own and a non-empty
		// field. It must be 11 digits starting with 1, with a second digit of 1–9, so
		// "13800000000" passes and "10000000000" fails.
		if(!carinfo.isIsown() && !"".equals(edtFriendMobile.getText().toString()) && !edtFriendMobile.getText().toString().matches("^1[1-9]{1}[0-9]{9}$")){
			Util.showResultDialog(this, "请正确填写朋友手机号", "提示");
			return;
		}
		CarsInfo car = new CarsInfo();
		carinfo.setVehicleNo(edtVehicleNo.getText().toString());
		carinfo.setFriendMobile(edtFriendMobile.getText().toString());
		carinfo.setFriendName(edtFriendName.getText().toString());
		// Description mode sends zero ids. Otherwise the ids come from the view tags, and any
		// unset level becomes 0. Example: with a brand and series picked but no model, the request
		// sends both ids, model 0 and an empty description.
		if (chkIscomplatedata.isChecked()) {
			//完善车型信息
		    carinfo.setDescModel(editCarInfo.getText().toString());
		    carinfo.setBrand(0L);
		    carinfo.setSeries(0L);
		    carinfo.setModel(0L);
		} else {
			if(tvwbrand.getTag() != null){
			  Long carbrandId = ((CarBrand)(tvwbrand.getTag())).getId();
			  carinfo.setBrand(carbrandId);
			  if(tvwseries.getTag() != null){
				 Long carSeriesId = ((CarSeries) tvwseries.getTag()).getId();
				 carinfo.setSeries(carSeriesId);
			  if(tvwmodel.getTag() != null)
	          {
	        	 Long carModelId = ((CarModel) tvwmodel.getTag()).getId();
	 		     carinfo.setModel(carModelId);
	          }else{
	        	carinfo.setModel(0L);       
			  }
            }else{
              carinfo.setSeries(0L);
              carinfo.setModel(0L);
		    }
			}else{
		        carinfo.setBrand(0L);
				carinfo.setSeries(0L);
				carinfo.setModel(0L);
	        }
			carinfo.setDescModel("");
		}
		car.setBrandId(carinfo.getBrand());
		car.setSeriesId(carinfo.getSeries());
		car.setModelId(carinfo.getModel());
		car.setManualModel(carinfo.getDescModel());
		// Only edit mode sends the existing id; a new car gets its id from the response.
		if(isUpd){
			car.setId(carinfo.getCarId());
		}
		car.setAllowAutoPay(carinfo.isAllowAutoPay());
		car.setOwn(carinfo.isIsown());
		// The displacement string always holds a value, set by onCreate, initData or
		// onSelectClick.
		car.setDisplacement(new BigDecimal(carinfo.getSwept()));
		car.setPlateNumbers(carinfo.getVehicleNo());
		// Without a village, lock area 0 is sent.
		car.setLockAreaId((carinfo.getVillage() != null) ?
				carinfo.getVillage().getId() : 0L);
		car.setFriendMobile(carinfo.getFriendMobile());
		car.setFriendName(carinfo.getFriendName());
		String param = CreateRequestEntity.GetInstance(instance)
				.CreateHttpRequest(car);
		Service.getInstance().SendRequestWithParams("carInfo", param,
				new UIRequestCallBack<String>(this) {
					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						try {
							// The response carries the car id, which is stored only for a new car.
							long carid = ResolveHttpResponse.GetInstance(instance).ResolveCarID(responseInfo.result);
							showToast((isUpd) ? "修改成功" : "添加成功");
							if(!isUpd){
								carinfo.setCarId(carid);
							}
							Intent intent = new Intent();
							// The caller receives the updated parcel, including any id just
							// assigned.
							intent.putExtra("car", carinfo);
							Car_AddOrUpdActivity.this.setResult(RESULT_OK, intent);
							AppManager.getAppManager().finishActivity();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	@OnClick({R.id.imgBack})
	public void onBack(View v){
		// Records the back press as a user behaviour event before closing.
		UIApplication.GetInstance().SaveUserBehaviorData("PRESS", "back_CarInfo");
		AppManager.getAppManager().finishActivity();
	}
	@Override
	public void onClick() {
		Util.dismissStringPicker();
	}

	@Override
	public void onClick(Object object, int tag) {
		// The tag matches the int passed to Util.show in ownChick: 0 is brand, 1 series, 2 model.
		switch(tag){
		case 0:setBrandValue((CarBrand) object);break;
		case 1:setSeriesValue((CarSeries) object);break;
		case 2:setModelValue((CarModel) object);break;
		}
		Util.dismissStringPicker();
	}
	/**
	 * Clears the series and model labels, tags and cached lists so stale entries cannot be
	 * offered, then fetches the new brand's series. carinfo's series and model ids are left alone,
	 * because submission rebuilds them from the tags.
	 */
	private void setBrandValue(CarBrand brand){
		tvwbrand.setText(brand.getName());
		tvwbrand.setTag(brand);
		tvwseries.setText("--请选择--");
		tvwseries.setTag(null);
		seriesLayout.setTag(null);
		tvwmodel.setText("--请选择--");
		tvwmodel.setTag(null);
		modelLayout.setTag(null);
		carinfo.setBrand(brand.getId());
		getSeries(brand.getId());
	}
	/**
	 * Same reset one level down: clears the model and fetches the models of this series.
	 */
	private void setSeriesValue(CarSeries series){
		tvwseries.setText(series.getName());
		tvwseries.setTag(series);
		tvwmodel.setText("--请选择--");
		tvwmodel.setTag(null);
		modelLayout.setTag(null);
		carinfo.setSeries(series.getId());
		getModel(series.getId());
	}
	private void setModelValue(CarModel model){
		tvwmodel.setText(model.getName());
		tvwmodel.setTag(model);
		carinfo.setModel(model.getId());
	}
	/**
	 * 小车排量选择
	 */
	@Override
	public void onSelectClick(String value) {
		// The label shows the value with an "L" suffix, while carinfo keeps the bare number for
		// the BigDecimal parse at submission.
		tvwSwept.setText(String.format("%sL", value));
		carinfo.setSwept(value);
	   if(picker != null){
        picker.dismiss();
        picker = null;
	   } 
	}


	@Override
	public void onCanelClick() {
	   if(picker != null){
        picker.dismiss();
        picker = null;
	   } 
	}
	/* 是否完善车型值变化时监听类
	 * 
	 */
	class ComplateCheckedChanage implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Ticking disables every picker layout, matching the branch at submission that ignores
			// the tags and sends only the description.
			brandLayout.setEnabled(!isChecked);
			seriesLayout.setEnabled(!isChecked);
			modelLayout.setEnabled(!isChecked);
            setcarbrandLayout.setEnabled(!isChecked);
		}
		
	}
	class ReLoadListener implements Loader_PopupWindow.Iloading {

		@Override
		public void OnReTry() {
			// A retry restarts the whole chain from the brand list.
			getBrands();
		}
	}
	/*
	 * 设置默认自动扣费值
	 */
	class AllowAutoPayCheckedChanage implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
			// Unticking sets 0 at once, while ticking asks first. "Yes" stores 1; "no" unticks the
			// box, which re-enters this listener with false and stores 0.
			if (!isCheck) {
				carinfo.setAllowAutoPay(0);
			}else{
			Util.ShowDialog(instance, "注意", "勾选表示同意自动从账户扣除临时停车费，是否继续？", "是","否",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							carinfo.setAllowAutoPay(1);
							dialog.dismiss();
						}
					},
					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
                            chkIspayforme.setChecked(false);
                            dialog.dismiss();
						}
					});
		
			}
		}
		
	}
	/**
	 * 车牌号不区分大小写，要求必须大写
	 */
	class vehicleNoTextWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The listener is detached around setText so rewriting the text does not re-enter this
			// method. The caret is then moved to the end, even when editing happened mid-text.
			edtVehicleNo.removeTextChangedListener(this);  
            edtVehicleNo.setText(s.toString().toUpperCase());
            edtVehicleNo.setSelection(s.toString().length());  
            edtVehicleNo.addTextChangedListener(this);  
		}
		
	}
}
