/*
 * Shows the details of one maintenance service order in a retained fragment: GetInstance stores
 * the order, and onCreateView inflates the layout and calls initView, which fills the labels from
 * that order. initView first scans the order's service items and picks out the oil, filter and
 * labour items by type code, then writes the owner, vehicle, fee and booking lines. The owner name
 * and phone come from the user account when the car is the user's own, and from the friend contact
 * otherwise.
 */
package cn.com.dallevel.customer.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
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
 * The Class Context_MaintenanceFragment.
 */
public class Context_MaintenanceFragment extends Fragment {

    private View             view;
    /**
     * Only GetInstance sets this; the instance is kept across configuration changes.
     */
    private ServiceOrderDTO dto = null;

    /**
     * Instantiates a new context_ maintenance fragment.
     */
    public Context_MaintenanceFragment() {
    }

    /** 
     * Do new instance. 
     *
     * @param item the item 
     * @return the context_ maintenance fragment 
     */
    public static Context_MaintenanceFragment GetInstance(ServiceOrderDTO item) {
        Context_MaintenanceFragment instatnce = new Context_MaintenanceFragment();
        // The order is kept by reference in a field, not in an arguments Bundle, so it lives only
        // as long as this instance.
        instatnce.dto = item;
        instatnce.setRetainInstance(true);
        return instatnce;
    }

    /* (non-Javadoc) 
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle) 
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the returned view itself.
        view = inflater.inflate(R.layout.context_maintenance_fragment, container, false);
        // initView reads the view field, so it must run after the assignment above.
        initView();
        return view;
    }

    /**
     * Inits the view.
     */
    private void initView() {
        TextView tvwServerCarOwerName = (TextView) view.findViewById(R.id.tvwServerCarOwerName);
        TextView tvwServerCarOwerMobile = (TextView) view.findViewById(R.id.tvwServerCarOwerMobile);
        TextView tvwServerVillageName = (TextView) view.findViewById(R.id.tvwServerVillageName);
        TextView tvwServerVehicleNo = (TextView) view.findViewById(R.id.tvwServerVehicleNo);
        TextView tvwServerCarBrand = (TextView) view.findViewById(R.id.tvwServerCarBrand);
        TextView tvwServerCarSeries = (TextView) view.findViewById(R.id.tvwServerCarSeries);
        TextView tvwServerMileageName = (TextView) view.findViewById(R.id.tvwServerMileageName);
        TextView tvwServerOilNameAndPrice = (TextView) view.findViewById(R.id.tvwServerOilNameAndPrice);
        TextView tvwServerFilterNameAndPrice = (TextView) view.findViewById(R.id.tvwServerFilterNameAndPrice);
        TextView tvwServerPersonalFee = (TextView) view.findViewById(R.id.tvwServerPersonalFee);
        
        TextView tvwServerBookingDate = (TextView) view.findViewById(R.id.tvwServerBookingDate);
        TextView tvwServerWorkingTime = (TextView) view.findViewById(R.id.tvwServerWorkingTime);

        // Each item's type code picks its slot; if a code appears more than once, the last item
        // with that code wins.
        List<ServiceAndVehicleDTO.ServiceItem> serverList = dto.getServiceItem();
        ServiceAndVehicleDTO.ServiceItem oilItem = null;  // 机油
        ServiceAndVehicleDTO.ServiceItem filterItem = null; // 滤清器
        ServiceAndVehicleDTO.ServiceItem personItem = null; // 人工费
        // 获取费用
        for (ServiceAndVehicleDTO.ServiceItem serviceItem : serverList) {
            switch (serviceItem.getServiceType()) {
                // If no item carries code 2, 3 or 4, the matching local stays null and its price
                // line below is left as the layout has it.
                case 2:
                    oilItem = serviceItem;
                    break;
                case 3:
                    filterItem = serviceItem;
                    break;
                case 4:
                    personItem = serviceItem;
                    break;
            }
        }
        
        // 初始化界面
        // 车主信息
        tvwServerCarOwerName.setText(dto.getCarInfo().getOwn() ? dto.getUser().getUserName() : dto.getCarInfo().getFriendName());
        // Same owner-or-friend choice as the name line above, applied to the phone number.
        tvwServerCarOwerMobile.setText(dto.getCarInfo().getOwn() ? dto.getUser().getMobile() : dto.getCarInfo().getFriendMobile());
        tvwServerVillageName.setText(dto.getAreaName());
        // 车辆信息
        tvwServerVehicleNo.setText(dto.getCarInfo().getPlateNumbers());
        tvwServerCarBrand.setText(dto.getCarInfo().getBrandName());
        tvwServerCarSeries.setText(dto.getCarInfo().getSeriesName());
        // The kilometre value is printed as is with a kilometre suffix, e.g. 35000 becomes
        // "35000公里".
        tvwServerMileageName.setText(String.format("%s公里", dto.getCarInfo().getKilometre()));
        
        // 服务费用
        if (oilItem != null) tvwServerOilNameAndPrice.setText(Html.fromHtml(
                String.format("<font color=#5F564E>%s</font><font color=#AFACAC>  ¥%s</font>", 
                        oilItem.getServiceName(), oilItem.getServicePrice().toString())));
        // Oil and filter lines are HTML with the name in a dark colour and the price in a light
        // one; their price is printed through toString, not rounded.
        if (filterItem != null) tvwServerFilterNameAndPrice.setText(Html.fromHtml(
                String.format("<font color=#5F564E>%s</font><font color=#AFACAC>  ¥%s</font>", 
                        filterItem.getServiceName(), filterItem.getServicePrice().toString())));
        // Only the labour fee is formatted to two decimals, e.g. 80 becomes "¥80.00" and 79.5
        // becomes "¥79.50".
        if (personItem != null) tvwServerPersonalFee.setText(String.format("¥%s", new DecimalFormat("0.00").format(personItem.getServicePrice())));
        
        // 预约日期和时间
        tvwServerBookingDate.setText(TimeHelper.getDate(dto.getBookTime()));
        // Hours below 10 get a leading zero so the time keeps two digits: 9 gives "09:00", 14
        // gives "14:00".
        tvwServerWorkingTime.setText(dto.getBookHour().intValue() < 10 ? String.format("0%s:00", dto.getBookHour()) 
                    : String.format("%s:00", dto.getBookHour()));
    }

}
