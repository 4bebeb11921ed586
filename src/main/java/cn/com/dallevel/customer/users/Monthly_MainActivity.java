/*
 * Runs the monthly parking-fee screen. It loads the areas the user may pay for, lets the user pick
 * an area, one of its parking spaces and a month count from 1 to 12, and shows the total with the
 * online counter fee added. Each added space becomes a row in tableProject, tracked in payListMap
 * by parking id. The first load starts when the window gets focus: the first area and its first
 * space are auto-selected, flowing through loadDataByVillage, loadLotInfo and getMoney. Picker
 * choices return through onClick(Object, int), and submit caches every row's data before opening
 * Monthly_PayListActivity.
 */
package cn.com.dallevel.customer.users;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.entities.UserParkingOrderData;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveHttpResponse;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.DialogUtils;
import cn.com.dallevel.customer.utils.LocalCacheManager;
import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.MyButton;
import cn.com.dallevel.customer.views.MyImageView;
import cn.com.dallevel.customer.views.MyLinearLayout;
import cn.com.dallevel.customer.views.NumberSelector;
import cn.com.dallevel.customer.views.StringPickerDialog;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.ParkingFeeType;
import com.tallator.mcarportframework.webserver.module.ParkingType;
import com.tallator.mcarportframework.webserver.module.dto.ParkingDTO;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOfAreaDTO;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.monthly_main_activity)
public class Monthly_MainActivity extends UIActivity implements StringPickerDialog.OnSelectClickListener {
    @ViewInject(R.id.villageLayout)
    private MyLinearLayout villageLayout;
    @ViewInject(R.id.lotLayout)
    private MyLinearLayout lotLayout;
    @ViewInject(R.id.tableProject)
    private LinearLayout tableProject;
    @ViewInject(R.id.imgBack)
    private Button imgBack;
    @ViewInject(R.id.tvwfunction)
    private TextView tvwfunction;
    @ViewInject(R.id.tvwTitle)
    private TextView tvwTitle;

    @ViewInject(R.id.tvwvillageName)
    private TextView tvwvillageName;
    @ViewInject(R.id.tvwLotName)
    private TextView tvwLotName;
    @ViewInject(R.id.tvwpaytypeName)
    private TextView tvwpaytypeName;
    @ViewInject(R.id.tvwcounterFee)
    private TextView tvwcounterFee;
    @ViewInject(R.id.nsMonthlyCount)
    private NumberSelector nsMonthlyCount;
    @ViewInject(R.id.tvwSumMoney)
    private TextView tvwSumMoney;
    @ViewInject(R.id.btnAddpayList)
    private MyButton btnAddpayList;
    @ViewInject(R.id.btnSubmit)
    private MyButton btnSubmit;
    /**
     * Reference to this activity for use inside anonymous callbacks and as the picker listener;
     * initView sets it, and onStart sets it again if it is still null.
     */
    private Monthly_MainActivity instance;
    private LayoutInflater inflater;

    /**
     * Stays null until the first successful response, and onStart uses that null to decide whether
     * the first load is still pending.
     */
    private List<ParkingOfAreaDTO> villageList = null; // 该局部范围内所有小区的停车列表信息
    private List<ParkingDTO> lotList = null; // 当前小区的车位列表

    /**
     * Set by loadLotInfo from the current space's monthly fee; getMoney multiplies it, so it must
     * be set before any total is computed.
     */
    private BigDecimal spaceUnitPrice; // 单位车位收费金额
    /**
     * A rate, not an amount: 0.006 is shown as 0.6% and applied as a factor of (1 + 0.006); it is
     * 0 when the space has no online charge.
     */
    private double counterFee; // 手续费

    /**
     * Maps a parking id to its row view in tableProject so that adding the same space twice can be
     * detected; the row's close button removes the entry.
     */
    private final Map<Long, View> payListMap = new HashMap<Long, View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because it assigns every ViewInject field and binds the
        // OnClick handler; initView would otherwise touch null views.
        ViewUtils.inject(this);
        this.setPageName("Page_Monthly_Main");
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (instance == null)
            instance = this;
        // Only flags a load while no area list has arrived, so returning to this screen after a
        // successful load does not fetch again.
        if (villageList == null) {
            isFirstLoad = true;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Clearing the flag first means later focus changes do not start another request; the
        // loader popup is anchored to the window's content view.
        if (hasFocus && isFirstLoad) {
            isFirstLoad = false;
            Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(instance, getWindow().findViewById(android.R.id.content));
            // On retry the popup calls back into ReLoadListener, which repeats getVillageList.
            loader.setLoadingEvent(new ReLoadListener());
            getVillageList();
        }
    }

    /****
     * 初始化界面内容
     */
    private void initView() {
        try {
            instance = this;
            inflater = this.getLayoutInflater();
            tvwfunction.setVisibility(View.GONE);
            tvwTitle.setText("停车包月缴费");
            nsMonthlyCount.setMinValue(1);// 最少缴费1个月
            nsMonthlyCount.setMaxValue(12);// 最多缴费12个月
            nsMonthlyCount.setDefValue(1);// 默认1个月
            nsMonthlyCount.setVarValue(1);
            nsMonthlyCount.setEnable(false);
            nsMonthlyCount.setNumberName("Monthly_Number");
            tvwSumMoney.setText("0");
            // Every change of the month count recomputes the displayed total through getMoney.
            nsMonthlyCount.setOnNumberChanged(new NumberChangeListener());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /****
     * 获取所有能够包月的小区信息
     */
    private void getVillageList() {
        // Builds the request body and sends it to the "noLoanParking" endpoint; the result is
        // handled in AfterSuccess.
        String param = CreateRequestEntity.GetInstance(this).CreateHttpRequest();
        Service.getInstance().SendRequestWithParams("noLoanParking", param, new RequestCallBackWhitoutUI<String>(this) {
            @Override
            public void AfterSuccess(ResponseInfo<String> responseInfo) {
                super.AfterSuccess(responseInfo);
                try {
                    // Any exception while parsing or filling the views lands in the catch below,
                    // which switches the loader popup to its client-error state.
                    villageList = ResolveHttpResponse.GetInstance(instance).ResolveParkingInfo(responseInfo.result);
                    // The first area is auto-selected, which cascades to its first parking space.
                    if (villageList.size() > 0) {
                        ParkingOfAreaDTO dto = villageList.get(0);
                        loadDataByVillage(dto);
                    } else {
                        showToast("没有绑定小区");
                    }
                    // The picker reads its choices from this tag, and OnClick treats a null tag as
                    // "nothing to choose", which is the case until this line runs.
                    villageLayout.setTag(villageList == null ? new ArrayList<ParkingOfAreaDTO>() : villageList);
                    DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
                }
            }
        });
    }

    /**
     * Stores the area in tvwvillageName's tag and its space list in lotLayout's tag; the add
     * button and the picker read those tags later. An empty space list disables add, submit and
     * the month selector.
     */
    private void loadDataByVillage(ParkingOfAreaDTO dto) {
        tvwvillageName.setText(dto.getAreaName());
        tvwvillageName.setTag(dto);
        lotList = dto.getParkingInfo();
        lotLayout.setTag(lotList);

        if (lotList.size() > 0) {
            ParkingDTO item = lotList.get(0);
            loadLotInfo(item);
        } else {
            Util.showResultDialog(this, "无需要缴费的车位", "提示");
            changeUIEnable(false);
        }
    }

    /**
     * 控制UI是否可用，当该车位在线缴费不可用时，要控制 避免当停车场在线缴费不支持的时候，该车位无法再缴费界面选择。
     * */
    private void changeUIEnable(boolean isenable) {
        btnAddpayList.setEnabled(isenable);
        btnSubmit.setEnabled(isenable);
        nsMonthlyCount.setOperat(isenable);
    }

    /**
     * counterFee comes from getChargeOnline; when it is null the controls are disabled and the fee
     * drops to 0, but the space's details are still displayed.
     */
    private void loadLotInfo(ParkingDTO dto) {
        if (dto.getChargeOnline() != null) {
            changeUIEnable(true);
            counterFee = dto.getChargeOnline();
        } else {
            changeUIEnable(false);
            counterFee = 0;
            Util.showResultDialog(this, "该车位不支持线上缴费", "提示");
        }
        // ParkingType.SELF selects the own-space label; every other type is treated as rented, and
        // the same test picks the fee label and the fee type later.
        String lotType = (dto.getParkingType().equals(ParkingType.SELF)) ? "自有车位" : "租赁车位";
        String endtime = TimeHelper.GetDateByStr(dto.getEndTime());
        String showStr = String.format("%s %s\r\n%s元/月，费用缴纳至%s", lotType, dto.getParkingNo(), dto.getMonthFee(), endtime);
        tvwLotName.setText(showStr);
        // The current space is kept in this tag; adding to the pay list and preselecting in the
        // picker both read it.
        tvwLotName.setTag(dto);
        tvwpaytypeName.setText((dto.getParkingType().equals(ParkingType.SELF)) ? "车位管理费" : "车位租赁费");
        spaceUnitPrice = dto.getMonthFee();
        // Pattern 0.0### keeps at least one decimal: a fee of 0.006 shows "0.6%", and 0.05 shows
        // "5.0%".
        tvwcounterFee.setText(new StringBuilder().append(new DecimalFormat("0.0###").format(counterFee * 100)).append("%").toString());
        getMoney();
    }

    @OnClick(value = { R.id.villageLayout, R.id.lotLayout, R.id.btnSubmit, R.id.btnAddpayList, R.id.imgBack })
    public void OnClick(View v) {
        switch (v.getId()) {
        case R.id.btnSubmit:// 提交
            // Every row's data is cached under its parking id before the empty check, so an empty
            // table caches nothing and shows a toast instead of navigating.
            for (int i = 0; i < this.tableProject.getChildCount(); i++) {
                UserParkingOrderData data = (UserParkingOrderData) this.tableProject.getChildAt(i).getTag();
                LocalCacheManager.getInstance().addPayListCache(data.getData().getParkingId(), data);
            }
            if (this.tableProject.getChildCount() == 0) {
                showToast("缴费列表为空，请先设置缴费项目");
            } else {
                Intent intent = new Intent(this, Monthly_PayListActivity.class);
                startActivity(intent);
            }
            break;
        case R.id.villageLayout:// 选择小区
        case R.id.lotLayout:// 选择车位
            // The tag is null until the matching list has been loaded.
            if (v.getTag() == null) {
                showToast("无相关选项可供选择");
                break;
            }
            showDialog(v);
            break;
        case R.id.btnAddpayList:// 添加缴费列表
            if (nsMonthlyCount.getCurrValue() == 0) {
                showToast("请设置缴费月份");
            } else {
                final ParkingOrderDTO.ParkingOrderData item = new ParkingOrderDTO.ParkingOrderData();
                ParkingDTO parkinglot = (ParkingDTO) tvwLotName.getTag();
                ParkingOfAreaDTO area = (ParkingOfAreaDTO) tvwvillageName.getTag();
                // A space with no paid-through time gets the current time as the base, so addMonth
                // has a start; this changes the DTO held in the tag and in lotList.
                if (parkinglot.getEndTime() == null || "".equals(parkinglot.getEndTime())) {
                    parkinglot.setEndTime(TimeHelper.GetCurrentDateTime());
                }
                // A space already in the list is not added twice: after confirmation the new
                // months are merged into the existing row, and the return below skips creating a
                // new row whichever button is pressed.
                if (payListMap.containsKey(parkinglot.getId())) {
                    final View view = payListMap.get(parkinglot.getId());
                    final UserParkingOrderData data = (UserParkingOrderData) view.getTag();
                    Util.ShowDialog(instance, "提醒", "选择的车位已经在缴费列表中，如果继续将合并两次设置，是否继续？", "是", "否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 替换视图，否则会有重复记录
                            data.getData().setEndTime(TimeHelper.addMonth(data.getData().getEndTime(), nsMonthlyCount.getCurrValue()));
                            data.getData().setPeriods(nsMonthlyCount.getCurrValue() + data.getData().getPeriods());
                            TextView tvwitemMoney = (TextView) view.findViewById(R.id.tvwitemMoney);
                            // Uses the current counterFee, not the one stored with the row; for a
                            // fee of 100, 5 periods and 0.006, this gives 100 × 5.03 = 503.00.
                            BigDecimal tempMoney = data.getData().getMonthPayFee().multiply(BigDecimal.valueOf(data.getData().getPeriods() * (1 + counterFee)));
                            tvwitemMoney.setText(String.format("¥%s", new DecimalFormat("0.00").format(tempMoney)));
                            TextView tvwTime = (TextView) view.findViewById(R.id.tvwTime);
                            String beginTime = TimeHelper.getDateWithoutDay(TimeHelper.addMonth(data.getData().getEndTime(), 0 - data.getData().getPeriods()));
                            String endTime = TimeHelper.getDateWithoutDay(data.getData().getEndTime());
                            tvwTime.setText(String.format("%s~%s", beginTime, endTime));
                            view.setTag(data);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                item.setAreaId(area.getAreaId());
                item.setAreaName(area.getAreaName());
                // The new period starts at the space's paid-through time, so a space paid through
                // March with 3 months selected ends in June.
                item.setEndTime(TimeHelper.addMonth(parkinglot.getEndTime(), nsMonthlyCount.getCurrValue()));
                item.setMonthPayFee(parkinglot.getMonthFee());
                item.setParkingFeeType(parkinglot.getParkingType().equals(ParkingType.SELF) ? ParkingFeeType.PARKING_MANAGE_FEE : ParkingFeeType.PARKING_LOAN_FEE);
                item.setParkingCode(parkinglot.getParkingNo());
                item.setParkingId(parkinglot.getId());
                item.setPeriods(nsMonthlyCount.getCurrValue());
                item.setPayId(parkinglot.getPayId());
                addPayList(item);
            }
            break;
        case R.id.imgBack:
            // Records the back press as user behaviour before the activity is finished.
            UIApplication.GetInstance().SaveUserBehaviorData("PRESS", "back_Monthly_Main");
            // 弹出自己
            AppManager.getAppManager().finishActivity();
            break;
        default:
            break;
        }
    }

    /**
     * 将用户选好的车位添加到缴费列表
     * */
    private void addPayList(final ParkingOrderDTO.ParkingOrderData item) {
        // Inflated without a parent; it joins tableProject only at addView below.
        final View row = inflater.inflate(R.layout.context_monthly_item, null);
        MyImageView imgclose = (MyImageView) row.findViewById(R.id.imgclose);
        CheckBox chkAreaName = (CheckBox) row.findViewById(R.id.chkAreaName);
        TextView tvwparkinglot = (TextView) row.findViewById(R.id.tvwparkinglot);
        TextView tvwitemMoney = (TextView) row.findViewById(R.id.tvwitemMoney);
        TextView tvwTime = (TextView) row.findViewById(R.id.tvwTime);
        // Hides the check box mark so only the area name text is visible.
        chkAreaName.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        imgclose.setVisibility(View.VISIBLE);
        chkAreaName.setText(String.format("· %s", item.getAreaName()));
        // The amount is the monthly fee × periods × (1 + counterFee); a fee of 200 for 3 months at
        // 0.01 gives 200 × 3.03 = 606.00.
        BigDecimal tempMoney = item.getMonthPayFee().multiply(BigDecimal.valueOf(item.getPeriods() * (1 + counterFee)));
        tvwitemMoney.setText(String.format("¥%s", new DecimalFormat("0.00").format(tempMoney)));
        tvwparkinglot.setText(item.getParkingCode());
        // The start is derived by moving back from the end time by the period count, and both are
        // shown without the day.
        String beginTime = TimeHelper.getDateWithoutDay(TimeHelper.addMonth(item.getEndTime(), 0 - item.getPeriods()));
        String endTime = TimeHelper.getDateWithoutDay(item.getEndTime());
        tvwTime.setText(String.format("%s~%s", beginTime, endTime));
        UserParkingOrderData data = new UserParkingOrderData();
        // Stores the fee rate that applied when the row was added, alongside the order data the
        // submit step reads from the row tag.
        data.setCounterFee(counterFee);
        data.setData(item);
        row.setTag(data);

        imgclose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Removing a row clears it from the map, the table and the local cache, so a later
                // add of the same space creates a new row.
                payListMap.remove(item.getParkingId());
                tableProject.removeView(row);
                LocalCacheManager.getInstance().delPayListCache(data);
                showToast("删除成功");
            }
        });
        tableProject.addView(row);
        payListMap.put(item.getParkingId(), row);
        showToast("添加成功");
    }

    /**
     * Builds the display names from the list kept in the view's tag and preselects the current
     * choice by indexOf, which is 0 when nothing is chosen and -1 when the shown item is not in
     * that list. The 0 and 1 passed to Util.show come back as the tag in onClick(Object, int).
     */
    @SuppressWarnings("unchecked")
    private void showDialog(View v) {
        switch (v.getId()) {
        case R.id.villageLayout:
            List<ParkingOfAreaDTO> villageList = (List<ParkingOfAreaDTO>) v.getTag();
            String[] villageNames = new String[villageList.size()];
            for (int i = 0; i < villageList.size(); i++) {
                villageNames[i] = villageList.get(i).getAreaName();
            }
            ParkingOfAreaDTO village = (ParkingOfAreaDTO) tvwvillageName.getTag();
            Util.show("请选择小区", "village", villageList, villageNames, 0, village == null ? 0L : villageList.indexOf(village), instance, "Monthly_Village");
            break;
        case R.id.lotLayout:
            List<ParkingDTO> lotList = (List<ParkingDTO>) v.getTag();
            String[] lotNames = new String[lotList.size()];
            for (int i = 0; i < lotList.size(); i++) {
                lotNames[i] = lotList.get(i).getParkingNo();
            }
            ParkingDTO lot = (ParkingDTO) tvwLotName.getTag();
            Util.show("请选择缴费车位", "channel", lotList, lotNames, 1, lot == null ? 0L : lotList.indexOf(lot), instance, "Monthly_Lot");
            break;
        default:
            break;
        }
    }

    /**
     * 计算用户用户可能支付的钱数
     * */
    private void getMoney() {
        int monthes = nsMonthlyCount.getCurrValue(); // 获得时间长度，单位：月
        // The product months × (1 + counterFee) is computed as a double before BigDecimal.valueOf;
        // a unit price of 150 for 2 months at 0.005 gives 150 × 2.01 = 301.50.
        BigDecimal payMoney = spaceUnitPrice.multiply(BigDecimal.valueOf(monthes * (1 + counterFee)));
        tvwSumMoney.setText(new DecimalFormat("0.00").format(payMoney));
    }

    @Override
    public void onClick(Object object, int tag) {
        switch (tag) {
        case 0:// 选择小区
            ParkingOfAreaDTO dto = (ParkingOfAreaDTO) object;
            loadDataByVillage(dto);
            break;
        case 1:// 选择缴费车位
            ParkingDTO lotItem = (ParkingDTO) object;
            loadLotInfo(lotItem);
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
     * Lets the loader popup repeat the area request after a failure.
     */
    class ReLoadListener implements Loader_PopupWindow.Iloading {
        @Override
        public void OnReTry() {
            getVillageList();
        }
    }

    /**
     * Keeps the total in step with the month selector.
     */
    class NumberChangeListener implements NumberSelector.INumberChanged {
        @Override
        public void OnNumberChanged() {
            getMoney();
        }
    }
}
