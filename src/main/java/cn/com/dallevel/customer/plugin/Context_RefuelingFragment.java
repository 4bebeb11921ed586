package cn.com.dallevel.customer.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;

import com.tallator.mcarportframework.webserver.module.dto.ServiceAndVehicleDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The Class Context_RefuelingFragment.
 */
public class Context_RefuelingFragment extends Fragment {

    private View             view;
    /**
     * Only GetInstance sets this; the instance is kept across configuration changes.
     */
    private ServiceOrderDTO dto = null;

    /**
     * Instantiates a new context_ refueling_ fragment.
     */
    public Context_RefuelingFragment() {
    }

    /** 
     * Do new instance. 
     *
     * @param item the item 
     * @return the context_ refueling fragment 
     */
    public static Context_RefuelingFragment GetInstance(ServiceOrderDTO item) {
        Context_RefuelingFragment instatnce = new Context_RefuelingFragment();
        instatnce.dto = item;
        instatnce.setRetainInstance(true);
        return instatnce;
    }

    /* (non-Javadoc) 
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle) 
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.context_refueling_fragment, container, false);
        initView();
        return view;
    }

    /**
     * Inits the view.
     */
    private void initView() {
        //界面元素实例获取
        TextView tvwServerTypeName = (TextView) view.findViewById(R.id.tvwServerTypeName); //服务类型：代客加油
        // tvwServerTimeName is looked up but never set, so it keeps whatever text the layout gives
        // it.
        TextView tvwServerVillageName = (TextView) view.findViewById(R.id.tvwServerVillageName); //下单小区
        TextView tvwServerDateName = (TextView) view.findViewById(R.id.tvwServerDateName); //预约日期
        TextView tvwServerTimeName = (TextView) view.findViewById(R.id.tvwServerTimeName); //预约时间
        TextView tvwServerVehicleName = (TextView) view.findViewById(R.id.tvwServerVehicleName); //平台车辆
        TextView tvwServerparkinglotName = (TextView) view.findViewById(R.id.tvwServerparkinglotName);
        TextView tvwServermobileName = (TextView) view.findViewById(R.id.tvwServermobileName);
        TextView tvwServerfeeName = (TextView) view.findViewById(R.id.tvwServerfeeName);
        TextView tvwServerOilNameAndPrice = (TextView) view.findViewById(R.id.tvwServerOilNameAndPrice);

        List<ServiceAndVehicleDTO.ServiceItem> serverList = dto.getServiceItem();
        ServiceAndVehicleDTO.ServiceItem personItem = null; // 人工费
        ServiceAndVehicleDTO.ServiceItem oilItem = null; // 油品
        // 获取费用
        for (ServiceAndVehicleDTO.ServiceItem serviceItem : serverList) {
            // Code 5 is the fuel item and 6 the service fee; a missing code leaves its local null
            // and its line below as the layout has it. When a code repeats, the last item with it
            // wins.
            switch (serviceItem.getServiceType()) {
                case 5: // 加油费
                    oilItem = serviceItem;
                    break;
                case 6: // 服务费
                    personItem = serviceItem;
                    break;
            }
        }

        tvwServerTypeName.setText("代客加油");
        // Mobile comes from the user when getOwn is true, otherwise from the friend fields on the
        // car.
        tvwServermobileName.setText(dto.getCarInfo().getOwn() ? dto.getUser().getMobile() : dto.getCarInfo().getFriendMobile());
        tvwServerVillageName.setText(dto.getAreaName());
        // The date goes through getTomarowStr rather than getDate, unlike the other service
        // fragments.
        tvwServerDateName.setText(TimeHelper.getTomarowStr(dto.getBookTime()));
        tvwServerVehicleName.setText(dto.getCarInfo().getPlateNumbers());
        tvwServerparkinglotName.setText(dto.getParkingCode());

        // Service fee is shown with two decimals, e.g. 30 gives "¥30.00".
        if (personItem != null) tvwServerfeeName.setText(String.format("¥%s", new DecimalFormat("0.00").format(personItem.getServicePrice())));
        if (oilItem != null) tvwServerOilNameAndPrice.setText(oilItem.getServiceName());

    }
}
