/*
 * Shows the details of one car wash order in a retained fragment: GetInstance stores the order,
 * and onCreateView inflates the layout and fills its labels through initView. The service type
 * label takes the name of the first service item, so the order is expected to carry at least one.
 * Besides location, vehicle and booking time, it shows the order's box comment and box password.
 */
package cn.com.dallevel.customer.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;

import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;

/**
 * The Class Context_WashActivity.
 */
public class Context_WashActivity  extends Fragment{
	
	private View view;
	/**
	 * Only GetInstance sets this; the instance is kept across configuration changes.
	 */
	private ServiceOrderDTO dto = null;
	
	/**
	 * A public no-arg constructor is needed so the system can re-create the fragment.
	 */
	public Context_WashActivity(){}
	
	/**
	 * Stores the order in a field rather than in an arguments Bundle and marks the instance as
	 * retained.
	 */
	public static Context_WashActivity GetInstance(ServiceOrderDTO item){
	    Context_WashActivity instatnce = new Context_WashActivity();
		instatnce.dto = item; 
		instatnce.setRetainInstance(true);
		return instatnce;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.context_wash_fragment, container, false);
		initView();
		return view;
	}
	
	private void initView(){
	    //界面元素实例获取
	    TextView tvwServerTypeName = (TextView) view.findViewById(R.id.tvwServerTypeName); //服务类型
	    TextView tvwServerVillageName = (TextView) view.findViewById(R.id.tvwServerVillageName); //下单小区
	    TextView tvwServerDateName = (TextView) view.findViewById(R.id.tvwServerDateName); //预约日期
	    TextView tvwServerTimeName = (TextView) view.findViewById(R.id.tvwServerTimeName); //预约时间
	    TextView tvwServerVehicleName = (TextView) view.findViewById(R.id.tvwServerVehicleName); //平台车辆
	    TextView tvwServerparkinglotName = (TextView) view.findViewById(R.id.tvwServerparkinglotName);
	    TextView tvwServermobileName = (TextView) view.findViewById(R.id.tvwServermobileName);
	    // These two labels show the order's box comment and box password as stored in the order.
	    TextView tvwSafeId = (TextView) view.findViewById(R.id.tvwSafeId);
	    TextView tvwSafePwd = (TextView) view.findViewById(R.id.tvwSafePwd);

	    //服务项目（洗车类型）
	    tvwServerTypeName.setText(dto.getServiceItem().get(0).getServiceName());

	    //车辆信息
	    tvwServerVillageName.setText(dto.getAreaName());
	    tvwServerparkinglotName.setText(dto.getParkingCode());
	    tvwServerVehicleName.setText(dto.getCarInfo().getPlateNumbers());
	    // This is always the account holder's phone, with no owner-or-friend choice.
	    tvwServermobileName.setText(dto.getUser().getMobile());

	    //安全洗车
	    tvwSafeId.setText(dto.getBoxComment());
	    tvwSafePwd.setText(dto.getBoxPassword());

	    //预约日期和时间
	    tvwServerDateName.setText(TimeHelper.getDate(dto.getBookTime()));
	    // The date and time labels are both derived from the same booking timestamp.
	    tvwServerTimeName.setText(TimeHelper.getTime(dto.getBookTime()));
	}
}
