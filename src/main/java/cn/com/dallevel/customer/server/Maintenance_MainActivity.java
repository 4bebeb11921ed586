/*
 * Drives the screen for booking an at-home maintenance order. On the first window focus it
 * requests "serviceInfo" behind a loader popup whose retry repeats the request, then fills in
 * defaults from the reply: services, villages with their parking spots, cars, time slots and the
 * service date. Each selectable row keeps its option list in its layout's tag, and each name
 * TextView keeps the current choice in its own tag. ClickView reads these lists to open a picker,
 * and onClick(Object,int) writes the picked object back through the load* methods. createOrder
 * then reads the tags back, checks them, and posts "commitServiceOrder" before opening the order
 * details screen.
 */
package cn.com.dallevel.customer.server;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 上门保养主界面
 */
@ContentView(R.layout.server_maintenance_main_activity)
public class Maintenance_MainActivity extends IPayActivity implements StringPickerDialog.OnSelectClickListener {

    /**
     * Set to this in initView so that anonymous callbacks and picker calls can reach the activity,
     * since inside those objects this would mean the callback.
     */
    private Maintenance_MainActivity instance;


    @ViewInject(R.id.btnSubmit)
    MyButton btnSubmit;
    @ViewInject(R.id.imgBack)
    Button imgBack;
    @ViewInject(R.id.tvwfunction)
    TextView tvwfunction;
    @ViewInject(R.id.tvwTitle)
    TextView tvwTitle;
    @ViewInject(R.id.ServerParkspaceLayout)
    LinearLayout ServerParkspaceLayout;
    @ViewInject(R.id.ServerveVehicleLayout)
    LinearLayout ServerVehicleLayout;
    @ViewInject(R.id.ServerDateLayout)
    LinearLayout ServerDateLayout;
    @ViewInject(R.id.ServerTimeLayout)
    LinearLayout ServerTimeLayout;
    @ViewInject(R.id.ServerVillageLayout)
    LinearLayout ServerVillageLayout;
    @ViewInject(R.id.ServerOilLayout)
    LinearLayout ServerOilLayout;
    @ViewInject(R.id.ServerFilterLayout)
    LinearLayout ServerFilterLayout;

    @ViewInject(R.id.tvwServerParkspaceName)
    TextView tvwServerParkspaceName;
    @ViewInject(R.id.tvwServerVehicleName)
    TextView tvwServerVehicleName;
    @ViewInject(R.id.tvwServerDateName)
    TextView tvwServerDateName;
    @ViewInject(R.id.tvwServerTimeName)
    TextView tvwServerTimeName;
    @ViewInject(R.id.tvwServerVillageName)
    TextView tvwServerVillageName;
    @ViewInject(R.id.tvwServerOilName)
    TextView tvwServerOilName;
    @ViewInject(R.id.tvwServerFilterName)
    TextView tvwServerFilterName;
    @ViewInject(R.id.tvwpersonfee)
    TextView tvwpersonfee;
    @ViewInject(R.id.edtMileage)
    EditText edtMileage;


    /**
     * Display text for the chosen date; onDateSet builds it as month and day, for example
     * "9月5日(晚)".
     */
    private String bookstr;
    /**
     * Date sent as the order's book time. initView sets it to now, loadData replaces it with the
     * server date, and a pick in the date dialog replaces it again.
     */
    private Date booktime;


    /**
     * Year, month and day fed to the date dialog; mMonth is zero-based as Calendar and DatePicker
     * use it, so January is 0.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * SHOW_DATAPICK is the message code handled by handler, and DATE_DIALOG_ID is the
     * managed-dialog id that showDialog, onCreateDialog and onPrepareDialog share.
     */
    private static final int SHOW_DATAPICK = 0;
    private static final int DATE_DIALOG_ID = 1;

    /**
     * Tapping the date row posts SHOW_DATAPICK here, so showDialog runs in a later pass of the
     * main message loop rather than inside the click callback itself.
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



    /**
     * Filled by loadData by service type: type 2 goes to the oil list, type 3 to the filter list,
     * and type 4 to the labour list. loadVillageInfo later narrows the oil and filter lists to the
     * chosen village's area id.
     */
    private final List<ServiceAndVehicleDTO.ServiceItem> oilItemList = new ArrayList<ServiceAndVehicleDTO.ServiceItem>();
    private final List<ServiceAndVehicleDTO.ServiceItem> filterItemList = new ArrayList<ServiceAndVehicleDTO.ServiceItem>();
    private final List<ServiceAndVehicleDTO.ServiceItem> personItemList = new ArrayList<ServiceAndVehicleDTO.ServiceItem>();

    /**
     * Fee parts for the running total. Every writer keeps sumMoney equal to personFee + oilFee +
     * filterFee; loadVillageInfo zeroes oil and filter, so its total is personFee alone.
     */
    private BigDecimal sumMoney = new BigDecimal(0);
    private BigDecimal personFee = new BigDecimal(0);
    private BigDecimal oilFee = new BigDecimal(0);
    private BigDecimal filterFee = new BigDecimal(0);

    /**
     * 初始化日期改变监听器
     */
    private final DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Stores the picked date, rebuilds booktime from a zero-padded "y-MM-dd" string, and
        // updates the date label.
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            // The month is shifted to one-based before padding. monthOfYear 8 becomes "09" and 9
            // becomes 10; a day of 5 becomes "05", giving "...-09-05".
            booktime = TimeHelper.GetDate(String.format("%s-%s-%s",
                    mYear,
                    mMonth < 9 ? String.format("0%s", (mMonth + 1)) : mMonth + 1,
                    mDay < 10 ? String.format("0%s", mDay) : mDay));
            // Also shifts the zero-based month, so monthOfYear 8 with day 5 displays "9月5日(晚)".
            bookstr = (mMonth + 1) + "月" + mDay + "日(晚)";
            tvwServerDateName.setText(bookstr);

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields and the @OnClick handler; this must run before initView,
        // which touches those views.
        ViewUtils.inject(this);
        setPageName("Page_MaintenanceServer");
        initView();
    }


    private void initView() {
        instance = this;
        tvwfunction.setVisibility(View.GONE);
        tvwTitle.setText("预约上门保养");
        // The back and submit buttons get non-null tags so they pass the null-tag guard at the top
        // of ClickView.
        imgBack.setTag("back");
        btnSubmit.setTag("submit");

        //初始化系统当前的日期
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        booktime = c.getTime();
        bookstr = TimeHelper.GetCurrentDateWhitoutYear();
        tvwServerDateName.setText(bookstr);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // isFirstLoad comes from the base activity; clearing it first means later focus gains do
        // not reload the data.
        if (hasFocus && isFirstLoad) {
            isFirstLoad = false;
            // The loader popup sits over the content view; ReLoadListener reissues initData when
            // the user asks to retry.
            Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(instance, getWindow().findViewById(android.R.id.content));
            loader.setLoadingEvent(new ReLoadListener());
            initData();
        }
    }

    private void initData() {
        // The request carries only the common request entity, with no order payload.
        String param = CreateRequestEntity.GetInstance(this).CreateHttpRequest();

        Service.getInstance().SendRequestWithParams("serviceInfo", param, new RequestCallBackWhitoutUI<String>(this) {
            @Override
            public void AfterSuccess(ResponseInfo<String> responseInfo) {
                super.AfterSuccess(responseInfo);
                // A parse exception sets the popup to client-error status. A null DTO still
                // reports success but leaves the screen on its defaults.
                try {
                    ServiceAndVehicleDTO dto = ResolveResponse_Order.GetInstance(instance).ResolveWashServiceAndVehicleDTO(responseInfo.result);
                    if (dto != null) {
                        loadData(dto);
                    }
                    DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
                } catch (Exception e) {
                    DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
                }
            }
        });
    }

    private void loadData(ServiceAndVehicleDTO dto) {


        List<ServiceAndVehicleDTO.ServiceItem> tempList = dto.getServiceItemList();
        // The lists are cleared before sorting, so a retry through ReLoadListener does not
        // duplicate items. Service types other than 2, 3 and 4 are dropped.
        oilItemList.clear();
        filterItemList.clear();
        personItemList.clear();

        for (ServiceAndVehicleDTO.ServiceItem serviceItem : tempList) {
            switch (serviceItem.getServiceType()) {
                case 2://机油
                    oilItemList.add(serviceItem);
                    break;
                case 3://机滤
                    filterItemList.add(serviceItem);
                    break;
                case 4://保养
                    personItemList.add(serviceItem);
                    break;
                default:
                    break;
            }
        }

        //加载预约的数据
        List<String> temptimeList = dto.getAllowDueTimeList();


        List<ParkingOfAreaDTO> villageList = dto.getParkingInfoList();
        List<CarsInfo> carList = dto.getCarsList();

        // Missing lists are replaced with empty ones, so the row tags are never null for these two
        // rows.
        if (villageList == null)
            villageList = new ArrayList<ParkingOfAreaDTO>();
        if (carList == null)
            carList = new ArrayList<CarsInfo>();

        ServerVillageLayout.setTag(villageList);
        ServerVehicleLayout.setTag(carList);


        // Each slot gets ":00" appended, so "14" becomes "14:00". The first slot becomes the
        // visible default, but the label's tag is set only when loadTime runs.
        List<String> timeList = new ArrayList<String>();
        for (String string : temptimeList) {
            timeList.add(String.format("%s:00", string));
            if (timeList.size() == 1) {
                tvwServerTimeName.setText(String.format("%s:00", string));
            }
        }

        // ClickView reads this list to open the time picker.
        ServerTimeLayout.setTag(timeList);


        // The server's service date replaces the today default set in initView.
        booktime = dto.getServerDate();
        tvwServerDateName.setText(TimeHelper.getDate(dto.getServerDate()));

        // The first type-4 item is the labour fee. Its item is kept in tvwpersonfee's tag, and
        // createOrder appends it to the order's service list.
        if (personItemList.size() > 0) {
            ServiceAndVehicleDTO.ServiceItem item = personItemList.get(0);
            personFee = item.getServicePrice();
            sumMoney = personFee.add(oilFee).add(filterFee);
            tvwpersonfee.setText(new DecimalFormat("0.00").format(sumMoney));
            tvwpersonfee.setTag(item);
        }


        // Defaults to the first village and the first car. loadVillageInfo then cascades to that
        // village's parking spot, oil and filter.
        if (villageList.size() > 0) {
            ParkingOfAreaDTO item = villageList.get(0);
            loadVillageInfo(item);
        }
        if (carList.size() > 0) {
            CarsInfo item = carList.get(0);
            loadVehicles(item);
        }
    }

    /**
     * The tag lets ClickView preselect the current slot, and createOrder parses the hour from the
     * label text.
     */
    private void loadTime(String time) {
        tvwServerTimeName.setTag(time);
        tvwServerTimeName.setText(time);
    }

    /**
     * Shows the village, chooses a default parking spot, clears the previous oil and filter
     * choices, and then picks the first oil and filter offered in this village's area.
     */
    private void loadVillageInfo(ParkingOfAreaDTO item) {
        tvwServerVillageName.setText(item.getAreaName());
        tvwServerVillageName.setTag(item);
        List<ParkingDTO> parkingList = item.getParkingInfo();


        // With no spots the tags are cleared and "请选择" is shown, so ClickView shows a toast and
        // createOrder stops at the parking check.
        if (parkingList.size() > 0) {
            //有车位号时默认显示第一个
            ServerParkspaceLayout.setTag(parkingList);
            loadParkspaceByVillage(parkingList.get(0));
        } else {
            ServerParkspaceLayout.setTag(null);
            tvwServerParkspaceName.setText("请选择");
            tvwServerParkspaceName.setTag(null);
        }

        //清除上一个小区的机油和机滤
        tvwServerOilName.setText("请选择");
        tvwServerOilName.setTag(null);
        tvwServerFilterName.setText("请选择");
        tvwServerFilterName.setTag(null);
        oilFee = filterFee = new BigDecimal(0);
        sumMoney = personFee;
        tvwpersonfee.setText(new DecimalFormat("0.00").format(sumMoney));


        List<ServiceAndVehicleDTO.ServiceItem> oilList = new ArrayList<ServiceAndVehicleDTO.ServiceItem>();

        // Only items whose area id equals the village's are kept. The first match is loaded
        // immediately, which updates the tag and the total, and the filtered list becomes the
        // picker source. The tag is replaced only when the type's list is non-empty.
        if (oilItemList.size() > 0) {
            for (ServiceAndVehicleDTO.ServiceItem serviceItem : oilItemList) {
                if (serviceItem.getAreaId() == item.getAreaId()) {
                    oilList.add(serviceItem);
                    if (oilList.size() == 1) {
                        loadOil(serviceItem);
                    }
                }
            }

            ServerOilLayout.setTag(oilList);

        }


        List<ServiceAndVehicleDTO.ServiceItem> filterList = new ArrayList<ServiceAndVehicleDTO.ServiceItem>();

        // Same per-area filtering as for oil, applied to the filter items.
        if (filterItemList.size() > 0) {
            for (ServiceAndVehicleDTO.ServiceItem serviceItem : filterItemList) {
                if (serviceItem.getAreaId() == item.getAreaId()) {
                    filterList.add(serviceItem);
                    if (filterList.size() == 1) {
                        loadFilter(serviceItem);
                    }
                }
            }

            ServerFilterLayout.setTag(filterList);

        }
    }

    /**
     * Stores the chosen oil in the label's tag, which createOrder requires. The label shows the
     * name and the price in two font colours through Html.fromHtml, with the price as "0.00".
     */
    private void loadOil(ServiceAndVehicleDTO.ServiceItem item) {
        tvwServerOilName.setTag(item);


        String tempoilName = String.format("<font color=#5F564E>%s</font><font color=#AFACAC>  ¥%s</font>"
                , item.getServiceName()
                , new DecimalFormat("0.00").format(item.getServicePrice()));

        tvwServerOilName.setText(Html.fromHtml(tempoilName));


        // Recomputes the total from all three parts, so changing the oil replaces its old price
        // instead of adding to it.
        oilFee = item.getServicePrice();
        sumMoney = personFee.add(oilFee).add(filterFee);
        tvwpersonfee.setText(new DecimalFormat("0.00").format(sumMoney));
    }

    /**
     * Mirrors loadOil for the filter choice: it sets the tag, the two-colour label and filterFee,
     * then recomputes the total.
     */
    private void loadFilter(ServiceAndVehicleDTO.ServiceItem serviceItem) {
        tvwServerFilterName.setTag(serviceItem);

        String tempfilterName = String.format("<font color=#5F564E>%s</font><font color=#AFACAC>  ¥%s</font>"
                , serviceItem.getServiceName()
                , new DecimalFormat("0.00").format(serviceItem.getServicePrice()));

        tvwServerFilterName.setText(Html.fromHtml(tempfilterName));

        filterFee = serviceItem.getServicePrice();
        sumMoney = personFee.add(oilFee).add(filterFee);
        tvwpersonfee.setText(new DecimalFormat("0.00").format(sumMoney));
    }


    /**
     * The tag holds the chosen ParkingDTO, and createOrder reads its number and id from it.
     */
    private void loadParkspaceByVillage(ParkingDTO parking) {
        tvwServerParkspaceName.setText(parking.getParkingNo());
        tvwServerParkspaceName.setTag(parking);
    }

    /**
     * The tag holds the chosen CarsInfo, which createOrder checks and sends as the order's car.
     */
    private void loadVehicles(CarsInfo car) {
        tvwServerVehicleName.setText(car.getPlateNumbers());
        tvwServerVehicleName.setTag(car);
    }


    @OnClick({R.id.ServerParkspaceLayout,
            R.id.ServerveVehicleLayout,
            R.id.btnSubmit,
            R.id.imgBack,
            R.id.ServerVillageLayout,
            R.id.ServerTimeLayout,
            R.id.ServerDateLayout,
            R.id.ServerOilLayout,
            R.id.ServerFilterLayout})
    public void ClickView(View v) {

        // Any tapped view without a tag counts as having no options; initView tags the back and
        // submit buttons so they get past this check.
        if (v.getTag() == null) {
            showToast("无相关选项可供选择");
            return;
        }

        switch (v.getId()) {
            case R.id.imgBack://返回
                UIApplication.GetInstance().SaveUserBehaviorData("PRESS", "back_MaintenanceServer");
                AppManager.getAppManager().finishActivity();
                break;


            case R.id.btnSubmit://提交订单
                createOrder();
                break;

            // Each picker case builds a display array from the list in the row's tag and
            // preselects the current choice via indexOf, or 0 when there is none. The number
            // passed to Util.show (1 here) is the same number onClick(Object,int) switches on.
            case R.id.ServerveVehicleLayout://服务车辆
                List<CarsInfo> vehicleList = (List<CarsInfo>) v.getTag();
                String[] vehicleNames = new String[vehicleList.size()];

                for (int i = 0; i < vehicleList.size(); i++) {
                    vehicleNames[i] = vehicleList.get(i).getPlateNumbers();
                }

                CarsInfo car = (CarsInfo) tvwServerVehicleName.getTag();

                Util.show("请选择服务车辆", "vehicle", vehicleList, vehicleNames, 1,
                        car == null ? 0L : vehicleList.indexOf(car), instance, "Maintenance_Vehicle");
                break;

            case R.id.ServerVillageLayout://服务小区
                List<ParkingOfAreaDTO> villageList = (List<ParkingOfAreaDTO>) v.getTag();
                String[] villageNames = new String[villageList.size()];

                for (int i = 0; i < villageList.size(); i++) {
                    villageNames[i] = villageList.get(i).getAreaName();
                }

                ParkingOfAreaDTO village = (ParkingOfAreaDTO) tvwServerVillageName.getTag();

                Util.show("请选择服务所在小区", "village", villageList, villageNames, 0,
                        village == null ? 0L : villageList.indexOf(village), instance, "Maintenance_Village");
                break;

            case R.id.ServerParkspaceLayout://小区车位
                List<ParkingDTO> lotList = (List<ParkingDTO>) v.getTag();
                String[] lotNames = new String[lotList.size()];

                for (int i = 0; i < lotList.size(); i++) {
                    lotNames[i] = lotList.get(i).getParkingNo();
                }

                ParkingDTO lot = (ParkingDTO) tvwServerParkspaceName.getTag();

                Util.show("请选择车辆位置", "lot", lotList, lotNames, 2,
                        lot == null ? 0L : lotList.indexOf(lot), instance, "Maintenance_Lot");

                break;

            case R.id.ServerDateLayout://服务日期
                handler.sendEmptyMessage(SHOW_DATAPICK);
                break;
            // The slot strings themselves serve as the picker labels, and a choice comes back to
            // loadTime through case 4.
            case R.id.ServerTimeLayout://服务时间
                List<String> timeList = (List<String>) v.getTag();
                String[] timeNames = new String[timeList.size()];
                timeList.toArray(timeNames);
                String currTime = (String) tvwServerTimeName.getTag();

                Util.show("请选择服务时间", "time", timeList, timeNames, 4,
                        "".equals(currTime) ? 0L : timeList.indexOf(currTime), instance, "Maintenance_Time");
                break;

            // Html.fromHtml(...).toString() drops the font tags, so the picker shows plain "name
            // ¥price" text.
            case R.id.ServerOilLayout://选择机油
                List<ServiceAndVehicleDTO.ServiceItem> oilList = (List<ServiceAndVehicleDTO.ServiceItem>) v.getTag();
                String[] oilNames = new String[oilList.size()];

                for (int i = 0; i < oilList.size(); i++) {
                    ServiceAndVehicleDTO.ServiceItem item = oilList.get(i);
                    String tempoilName = String.format("<font color=#5F564E>%s</font><font color=#AFACAC>  ¥%s</font>"
                            , item.getServiceName()
                            , new DecimalFormat("0.00").format(item.getServicePrice()));
                    oilNames[i] = Html.fromHtml(tempoilName).toString();
                }

                ServiceAndVehicleDTO.ServiceItem oil = (ServiceAndVehicleDTO.ServiceItem) tvwServerOilName.getTag();

                Util.show("请选择机油", "oil", oilList, oilNames, 5,
                        oil == null ? 0L : oilList.indexOf(oil), instance, "Maintenance_Oil");
                break;

            case R.id.ServerFilterLayout://选择机滤
                List<ServiceAndVehicleDTO.ServiceItem> filterList = (List<ServiceAndVehicleDTO.ServiceItem>) v.getTag();
                String[] filterNames = new String[filterList.size()];

                for (int i = 0; i < filterList.size(); i++) {
                    ServiceAndVehicleDTO.ServiceItem item = filterList.get(i);
                    String tempfilterName = String.format("<font color=#5F564E>%s</font><font color=#AFACAC>  ¥%s</font>"
                            , item.getServiceName()
                            , new DecimalFormat("0.00").format(item.getServicePrice()));
                    filterNames[i] = Html.fromHtml(tempfilterName).toString();
                }

                ServiceAndVehicleDTO.ServiceItem filter = (ServiceAndVehicleDTO.ServiceItem) tvwServerFilterName.getTag();

                Util.show("请选择机滤", "filter", filterList, filterNames, 6,
                        filter == null ? 0L : filterList.indexOf(filter), instance, "Maintenance_Filter");
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure. Oil and filter tags come first, then
     * the placeholder text "请选择" on the village, vehicle and parking labels, then the mileage, and
     * last the car's model ids.
     */
    private void createOrder() {
        if (tvwServerOilName.getTag() == null || tvwServerFilterName.getTag() == null) {
            showToast("请确定机油和机滤是否设置");
            return;
        }

        if ("请选择".equals(tvwServerVillageName.getText())) {
            showToast("请设置服务车辆所在小区");
            return;
        }

        if ("请选择".equals(tvwServerVehicleName.getText())) {
            showToast("请设置服务车辆车牌号");
            return;
        }
        if ("请选择".equals(tvwServerParkspaceName.getText())) {
            showToast("请设置服务车辆停放车位");
            return;
        }

        if ("请选择".equals(edtMileage.getText().toString().trim())
                || "".equals(edtMileage.getText().toString().trim())) {
            showToast("请填写车辆里程数");
            return;
        }

        CarsInfo car = (CarsInfo) tvwServerVehicleName.getTag();
        // A car counts as incomplete when any of its brand, series or model ids is 0.
        if (car.getBrandId() == 0 || car.getSeriesId() == 0 || car.getModelId() == 0) {
            showToast("请先完善车辆型号信息");
            return;
        }

        ParkingOfAreaDTO dto = (ParkingOfAreaDTO) tvwServerVillageName.getTag();
        ParkingDTO parking = (ParkingDTO) tvwServerParkspaceName.getTag();
        // The mileage is written into the same CarsInfo object held in the label's tag, so it also
        // changes the entry in the car list.
        car.setKilometre(Integer.parseInt(edtMileage.getText().toString()));

        List<ServiceAndVehicleDTO.ServiceItem> serverList = new ArrayList<ServiceAndVehicleDTO.ServiceItem>();
        StringBuilder orderName = new StringBuilder();

        if (tvwServerOilName.getTag() != null) {
            ServiceAndVehicleDTO.ServiceItem item = (ServiceAndVehicleDTO.ServiceItem) tvwServerOilName.getTag();
            serverList.add(item);
            orderName.append("换机油,");
        }
        if (tvwServerFilterName.getTag() != null) {
            ServiceAndVehicleDTO.ServiceItem item = (ServiceAndVehicleDTO.ServiceItem) tvwServerFilterName.getTag();
            serverList.add(item);
            orderName.append("换机滤,");
        }

        // The labour item from loadData is appended last, after oil and filter.
        serverList.add((ServiceAndVehicleDTO.ServiceItem) tvwpersonfee.getTag());

        ServiceOrderDTO orderinfo = new ServiceOrderDTO();
        orderinfo.setAreaId(dto.getAreaId());
        orderinfo.setAreaName(dto.getAreaName());
        orderinfo.setBookTime(booktime);
        // The hour is the first two characters of the slot label, so "14:00" gives 14.
        orderinfo.setBookHour(Integer.parseInt(tvwServerTimeName.getText().toString().substring(0, 2)));
        orderinfo.setOrderStatus(OrderStatus.NO_PAY);//订单状态：未支付
        orderinfo.setParkingCode(parking.getParkingNo());
        orderinfo.setParkingId(parking.getId());
        orderinfo.setServiceItem(serverList);
        orderinfo.setCarInfo(car);
        orderinfo.setOrderName(orderName.toString().substring(0, orderName.toString().length() - 1));
        orderinfo.setTotalMoney(sumMoney);
        orderinfo.setServiceName("maintenance");

        String param = CreateRequestEntity.GetInstance(this).CreateHttpRequest(orderinfo);

        Service.getInstance().SendRequestWithParams("commitServiceOrder", param, new UIRequestCallBack<String>(this) {
            @Override
            public void AfterSuccess(ResponseInfo<String> responseInfo) {
                super.AfterSuccess(responseInfo);

                String orderId = ResolveResponse_Order.GetInstance(instance).ResolveOrderCreatedInfo(responseInfo.result);

                // An empty order id means no order was created, and the user stays on this screen.
                if (!"".equals(orderId)) {
                    Intent intent = new Intent(Maintenance_MainActivity.this, Order_DetailsActivity.class);
                    intent.putExtra("page", PageSourceType.SERVER_MAINTENANCE_PAY);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            }
        });


    }


    /**
     * Android calls this only the first time showDialog uses the id; onPrepareDialog runs before
     * every showing and resets the dialog to mYear, mMonth and mDay.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DATE_DIALOG_ID:
                dialog = new DatePickerDialog(this,
                        mDateSetListener,
                        mYear, mMonth, mDay);
                break;
            default:
                break;
        }

        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DATE_DIALOG_ID:
                ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(Object object, int tag) {
        switch (tag) {
            case 0://小区
                loadVillageInfo((ParkingOfAreaDTO) object);
                break;
            case 1://车辆
                loadVehicles((CarsInfo) object);
                break;
            case 2://车位
                loadParkspaceByVillage((ParkingDTO) object);
                break;
            case 4://服务时间
                loadTime((String) object);
                break;
            case 5://机油
                loadOil((ServiceAndVehicleDTO.ServiceItem) object);
                break;
            case 6://机滤
                loadFilter((ServiceAndVehicleDTO.ServiceItem) object);
                break;
            default:
                break;
        }
        Util.dismissStringPicker();
    }

    @Override
    public void onClick() {
        Util.dismissStringPicker();
    }

    /**
     * Retry hook for the loader popup; it repeats the whole serviceInfo request, and loadData
     * clears the lists first.
     */
    class ReLoadListener implements Loader_PopupWindow.Iloading {
        @Override
        public void OnReTry() {
            initData();
        }
    }
}
