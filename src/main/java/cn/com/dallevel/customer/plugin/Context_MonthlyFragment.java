/*
 * Lists the parking payments of one parking order in a retained fragment, one row per order entry.
 * GetInstance keeps both the order and its entry list; onCreateView inflates a LinearLayout root,
 * and initView appends a row for each entry showing area, parking code, total amount and covered
 * date range. The order status decides whether the range runs back from or forward from each
 * entry's end time.
 */
package cn.com.dallevel.customer.plugin;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;

import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Context_MonthlyFragment
 */
public class Context_MonthlyFragment extends Fragment {
    /**
     * Taken from the order in GetInstance; initView iterates over it, so each call to onCreateView
     * adds one row per entry.
     */
    private List<ParkingOrderDTO.ParkingOrderData> orderItemList; //包年信息

    private View view;

    /**
     * The order whose status initView reads.
     */
    private ParkingOrderDTO orderInfo;

    /**
     * Instantiates a new context_ context_ monthly fragment.
     */
    public Context_MonthlyFragment() {
    }

    /**
     * Do new instance.
     *
     * @param item the Monthly order data
     * @return the context_ monthly fragment
     */
    public static Context_MonthlyFragment GetInstance(ParkingOrderDTO item) {
        Context_MonthlyFragment instatnce = new Context_MonthlyFragment();
        instatnce.orderItemList = item.getOrderDataList();
        instatnce.orderInfo = item;
        // Kept across configuration changes, so the order survives them.
        instatnce.setRetainInstance(true);
        return instatnce;
    }

    /*
         * (non-Javadoc)
         *
         * @see
         * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater ,
         * android.view.ViewGroup, android.os.Bundle)
         */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.context_monthly_fragment, container, false);
        initView();
        return view;
    }

    /**
     * Inits the view.
     */
    private void initView() {

        // Rows are inflated with the hosting activity's inflater, so this needs the fragment to be
        // attached, which holds during onCreateView.
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // 每条订单数据生成一行，加入根布局
        for (ParkingOrderDTO.ParkingOrderData item : orderItemList) {
            // Inflated with no parent, so the layout_* attributes of the row's root are dropped;
            // addView gives it default layout params.
            View row = inflater.inflate(R.layout.context_monthly_item, null);
            CheckBox chkAreaName = (CheckBox) row.findViewById(R.id.chkAreaName);
            TextView tvwparkinglot = (TextView) row.findViewById(R.id.tvwparkinglot);
            TextView tvwitemMoney = (TextView) row.findViewById(R.id.tvwitemMoney); //¥1000.00
            TextView tvwTime = (TextView) row.findViewById(R.id.tvwTime); //2016-07~2017-07

            //初始赋值
            chkAreaName.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The check box button is replaced by a transparent drawable, so the box serves only
            // as a label with a bullet before the area name.
            chkAreaName.setText(String.format("· %s", item.getAreaName()));
            tvwparkinglot.setText(item.getParkingCode());
            // Total is the monthly fee times the number of periods, shown with two decimals: 100
            // per month over 12 periods shows "¥1200.00".
            tvwitemMoney.setText(String.format("¥%s", new DecimalFormat("0.00").format(item.getMonthPayFee().multiply(new BigDecimal(item.getPeriods())))));

            //日期范围
            if (item.getPeriods() == 0) {
                //只显示缴纳至：结束时间
                tvwTime.setText(String.format("缴纳至：%s", item.getEndTime()));
            } else {
                String beforeTime;  // 之前时间
                String afterTime; // 之后时间
                // With 12 periods and an end time in July 2017, a finished order shows July 2016
                // to July 2017, and any other status shows July 2017 to July 2018.
                if (orderInfo.getOrderStatus() == OrderStatus.SERVICE_FINISHED) { // 已完成订单从结束时间往前推，否则从结束时间往后推
                    beforeTime = TimeHelper.getDateWithoutDay(TimeHelper.addMonth(item.getEndTime(), 0 - item.getPeriods()));
                    afterTime = TimeHelper.getDateWithoutDay(item.getEndTime());
                } else {
                    afterTime = TimeHelper.getDateWithoutDay(TimeHelper.addMonth(item.getEndTime(), item.getPeriods()));
                    beforeTime = TimeHelper.getDateWithoutDay(item.getEndTime());
                }
                // Start and end are joined with a tilde, giving a range like the one noted on
                // tvwTime.
                tvwTime.setText(String.format("%s~%s", beforeTime, afterTime));
            }

            ((LinearLayout) view).addView(row);
        }
    }
}
