/*
 * Runs the payment screen for one order. It reads the order type ("page") and orderId from the
 * launching Intent, fetches the order from an endpoint picked by that type, and shows the total, a
 * per-type detail fragment and the account balance. The user can pay entirely from balance through
 * btnSubmit, or through Alipay or WeChat after a "prepay" request returns the SDK parameters. SDK
 * results come back through mHandler for Alipay and DoWeixinResult for WeChat, and either can then
 * charge the balance before the success page opens. initData fills sumMoney and the per-type order
 * objects; later steps read them, and payenable locks the payment buttons while a request or SDK
 * call is pending.
 */
package cn.com.dallevel.customer.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.entities.PageSourceType;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.alipay.PayResult;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.entities.InsurDao;
import cn.com.dallevel.customer.entities.ServerPackageDao;
import cn.com.dallevel.customer.event.IWeixinResultEvent;
import cn.com.dallevel.customer.event.WeixinResultEventArgs;
import cn.com.dallevel.customer.event.WeixinResultManager;
import cn.com.dallevel.customer.plugin.Context_ConsumptionFragment;
import cn.com.dallevel.customer.plugin.Context_InsurFragment;
import cn.com.dallevel.customer.plugin.Context_MaintenanceFragment;
import cn.com.dallevel.customer.plugin.Context_MonthlyFragment;
import cn.com.dallevel.customer.plugin.Context_PackageFragment;
import cn.com.dallevel.customer.plugin.Context_RefuelingFragment;
import cn.com.dallevel.customer.plugin.Context_WashActivity;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveHttpResponse;
import cn.com.dallevel.customer.service.ResolveResponse_Order;
import cn.com.dallevel.customer.service.ResolveResponse_Pay;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.DialogUtils;
import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.UIRequestCallBack;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.MyButton;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.PayStatus;
import com.tallator.mcarportframework.webserver.module.PayType;
import com.tallator.mcarportframework.webserver.module.dto.AccountPayRecord;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.PayInfoDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.User;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 支付主页面
 *
 */
@ContentView(R.layout.pay_main_activity)
public class Pay_MainActivity extends UIActivity implements IWeixinResultEvent {
    /**
     * Self reference assigned in initView. The anonymous callbacks use it as a Context, and it is
     * the object registered as the WeChat result listener, so it must be set before initData runs.
     */
    private Pay_MainActivity instance;
    @ViewInject(R.id.tvwTitle)
    private TextView tvwTitle; // 标题名称
    @ViewInject(R.id.tvwfunction)
    private TextView tvwfunction; // 右边请求发票
    @ViewInject(R.id.imgBack)
    private Button imgBack; // 返回

    @ViewInject(R.id.tvwBalance)
    private TextView tvwBalance; // 账户余额
    @ViewInject(R.id.chkUseBalance)
    private CheckBox chkUseBalance; // 是否使用账户余额
    @ViewInject(R.id.layoutPayType)
    private RelativeLayout layoutPayType; // 支付类型整个布局
    @ViewInject(R.id.tvwpayTypeTitle)
    private TextView tvwpayTypeTitle; // 支付标题

    @ViewInject(R.id.tvwMoney)
    private TextView tvwMoney; // 总金额
    @ViewInject(R.id.btnSubmit)
    private MyButton btnSubmit; // 提交使用余额按钮
    @ViewInject(R.id.accountLayout)
    private RelativeLayout accountLayout;
    /**
     * Message codes handled by mHandler. SDK_PAY_FLAG carries the Alipay result string from the
     * pay thread, and WEIXIN_SDK_CHECK_FLAG carries the Boolean from the WeChat-installed check
     * thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int ALIPAY_SDK_CHECK_FLAG = 2;
    private static final int WEIXIN_SDK_CHECK_FLAG = 3;

    @ViewInject(R.id.imgalipay)
    private MyButton imgalipay;
    @ViewInject(R.id.imgweixin)
    private MyButton imgweixin;
    @ViewInject(R.id.imgwhftx)
    private MyButton imgwhftx;

    /**
     * Only the object matching orderType is filled by initData; the others stay null. Any code
     * that reads them must switch on the same orderType values.
     */
    private ParkingOrderDTO orderinfo;
    private ServiceOrderDTO serverInfo;// 洗车
    private AccountPayRecord rechargeInfo;// 账户充值
    private ServerPackageDao serverDao;// 汽车服务套餐
    private InsurDao insurDao;// 汽车保险

    /**
     * Rebuilt from scratch on each pay(PayType) call and sent as the payment body.
     */
    private StringBuilder descriptionBuff;

    private int orderType = -1;
    private String orderId = "";
    private String title = "";
    /**
     * Filled by getBalance. It stays zero if the account response yields no user.
     */
    private BigDecimal balance = new BigDecimal(0); // 账户余额
    /**
     * Set by initData from the order; settvwSumMoneyValue compares it against balance.
     */
    private BigDecimal sumMoney = new BigDecimal(0);// 订单总费用
    private final BigDecimal deducMoney = new BigDecimal(0);

    /**
     * Created on the main thread, so handleMessage runs there too. This lets the worker threads
     * below hand results back for UI updates.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw string returned by PayTask.pay into its status and
                    // result fields.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        // On success with the balance box checked and a positive balance, the
                        // balance is also charged via pay(BigDecimal), whose success opens the
                        // success page. For example, with a balance of 20 an account record of 20
                        // is sent. Otherwise the success page opens directly.
                        if (chkUseBalance.isChecked() && balance.signum() > 0) {
                            pay(balance);
                        } else {
                            afterPay(0);
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("支付结果确认中");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败");
                    }
                    // Re-enables the payment buttons for every Alipay outcome: success, pending or
                    // failure.
                    payenable(true);
                    break;
                }
                case WEIXIN_SDK_CHECK_FLAG:
                    // If WeChat is installed, this activity registers as the result listener
                    // before prepay, so DoWeixinResult receives the SDK callback. It is
                    // unregistered in DoWeixinResult and onDestroy.
                    final boolean bln = (Boolean) msg.obj;
                    if (bln) {
                        WeixinResultManager.Instance.addSendListener(instance);
                        pay(PayType.WEIXIN);
                    } else {
                        showToast("当前设备未安装微信支付");
                        payenable(true);
                    }
                    break;
            }
        }

        ;

    };

    /**
     * 支付完成后跳转到成功页面
     *
     * @param isSuccess
     */
    private void afterPay(int isSuccess) {
        // Only 0 navigates: it passes the same page type and orderId to Booking_SuccessActivity
        // and finishes this activity. Any other value does nothing.
        switch (isSuccess) {
            case 0:
                Intent intent = new Intent(this, Booking_SuccessActivity.class);
                intent.putExtra("page", orderType);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                AppManager.getAppManager().finishActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setPageName("Page_Pay");
        orderType = getIntent().getIntExtra("page", -1);
        // Null if the Intent has no "orderId" extra; it is passed as is to the request builders.
        orderId = getIntent().getStringExtra("orderId");
        initView();
    }

    /**
     * 初始化界面服务
     */
    private void initView() {
        // Must run before the first window focus, because the loaders and callbacks use instance.
        instance = this;
        tvwfunction.setVisibility(View.GONE);
        // For recharge orders the balance section is hidden, so paying a recharge from the balance
        // is not offered.
        if (orderType == PageSourceType.RECHARGE) {
            accountLayout.setVisibility(View.GONE);
        }
        chkUseBalance.setOnCheckedChangeListener(new UserBalanceCheckedChange());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Loads only on the first focus gain. It shows a loading popup over the content view,
        // wires its retry to initData, then starts the load; the popup's status is later changed
        // through DialogUtils.PopupWindowStatusChange.
        if (hasFocus && isFirstLoad) {
            isFirstLoad = false;
            Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(instance, getWindow().findViewById(android.R.id.content));
            loader.setLoadingEvent(new ReLoadListener());
            initData();
        }
    }

    /**
     * 使用余额事件处理
     *
     */
    class UserBalanceCheckedChange implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Records the tap, then recomputes which payment controls are visible for the new
            // checkbox state.
            UIApplication.GetInstance().SaveUserBehaviorData("PRESS", "rdo_Pay_IsUserBalance");
            settvwSumMoneyValue(isChecked);
        }

    }

    /**
     * 获取订单信息
     */
    private void initData() {
        String urlParams = CreateRequestEntity.GetInstance(this).CreateHttpRequest(this.orderId);
        String interfaceName = "";
        // Maps the order type to a server interface name. The three monthly and service variants
        // share one endpoint per group.
        switch (orderType) {
            case PageSourceType.MONTHLY_PAY_ONLINE:// 包月车位线上缴费
            case PageSourceType.MONTHLY_PAY_OFFLINE:// 包月车位线下缴费
                interfaceName = "orderInfo";
                break;
            case PageSourceType.SERVER_WASH_PAY:// 洗车服务
            case PageSourceType.SERVER_MAINTENANCE_PAY:// 上门保养服务
            case PageSourceType.SERVER_REFUELING:// 代客加油服务
                interfaceName = "serviceOrderInfo";
                break;
            case PageSourceType.RECHARGE:// 充值消费记录
                interfaceName = "accountRecordOrder";
                break;
            case PageSourceType.SERVER_PACKAGE:// 汽车服务套餐
                interfaceName = "packageOrderDetail";
                break;
            case PageSourceType.INSURE:// 汽车保险
                interfaceName = "insurOrderDetail";
                break;
        }
        Service.getInstance().SendRequestWithParams(interfaceName, urlParams, new RequestCallBackWhitoutUI<String>(this) {

            @Override
            public void AfterSuccess(ResponseInfo<String> responseInfo) {
                super.AfterSuccess(responseInfo);
                try {
                    // Parses the response into the DTO for this type, stores its amount in
                    // sumMoney and shows it with two decimals. For example, 12.5 is shown as
                    // "12.50".
                    switch (orderType) {
                        case PageSourceType.MONTHLY_PAY_ONLINE:// 包月车位线上缴费
                        case PageSourceType.MONTHLY_PAY_OFFLINE:// 包月车位线下缴费
                            orderinfo = ResolveResponse_Order.GetInstance(instance).ResolveOrderInfo(responseInfo.result);
                            tvwMoney.setText((new DecimalFormat("0.00")).format(orderinfo.getTotalCost()));
                            sumMoney = orderinfo.getTotalCost();
                            break;
                        case PageSourceType.SERVER_WASH_PAY:// 洗车服务
                        case PageSourceType.SERVER_MAINTENANCE_PAY:// 上门保养服务
                        case PageSourceType.SERVER_REFUELING:// 代客加油服务
                            serverInfo = ResolveResponse_Order.GetInstance(instance).ResolveWashServerOrderInfo(responseInfo.result);
                            sumMoney = serverInfo.getTotalMoney();
                            tvwMoney.setText((new DecimalFormat("0.00")).format(sumMoney));
                            break;
                        case PageSourceType.RECHARGE:// 充值消费记录
                            rechargeInfo = ResolveResponse_Order.GetInstance(instance).ResolveRechargeOrder(responseInfo.result);
                            sumMoney = rechargeInfo.getPayMoney();
                            tvwMoney.setText((new DecimalFormat("0.00")).format(sumMoney));
                            break;
                        case PageSourceType.SERVER_PACKAGE:// 汽车服务套餐
                            serverDao = ResolveResponse_Order.GetInstance(instance).ResolveServerPackageInfo(responseInfo.result);
                            sumMoney = serverDao.getPackagePrice();
                            tvwMoney.setText((new DecimalFormat("0.00")).format(sumMoney));
                            break;
                        case PageSourceType.INSURE:// 汽车保险
                            insurDao = ResolveResponse_Order.GetInstance(instance).ResolveInsurInfo(responseInfo.result);
                            sumMoney = insurDao.getInsurPrice();
                            tvwMoney.setText((new DecimalFormat("0.00")).format(sumMoney));
                            break;
                    }
                    // Runs only after the order parsed, because getFragment reads the DTOs.
                    // getBalance then marks the popup successful. A parse exception marks it
                    // failed instead, which lets the user retry through ReLoadListener.
                    loadFragmentw();
                    getBalance();
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_FAILED);
                }
            }

        });
    }

    /**
     * 获取账户余额
     */
    private void getBalance() {
        String urlParams = CreateRequestEntity.GetInstance(this).CreateHttpRequest();
        Service.getInstance().SendRequestWithParams("accountInfo", urlParams, new RequestCallBackWhitoutUI<String>(this) {

            @Override
            public void AfterSuccess(ResponseInfo<String> responseInfo) {
                super.AfterSuccess(responseInfo);
                try {
                    User user = ResolveHttpResponse.GetInstance(instance).ResolveAccountInfo(responseInfo.result);
                    // When no user is parsed, balance keeps its previous value and the popup is
                    // still marked successful.
                    if (user != null) {
                        balance = user.getBalance();
                        tvwBalance.setText((new DecimalFormat("0.00")).format(balance));
                    }
                    DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
                } catch (Exception e) {
                    DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
                }
            }

        });
    }

    /**
     * Puts the per-type detail fragment into orderContextFragment. commitAllowingStateLoss is used
     * so the commit does not throw if the activity state has already been saved when the network
     * callback arrives. Exceptions are only printed.
     */
    private void loadFragmentw() {
        try {
            Fragment fragment = getFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.orderContextFragment, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据不同类型返回不同的Fragment
     *
     * @return
     */
    private Fragment getFragment() {
        // Also sets title, which pay(PayType) later sends as the payment subject. For an unlisted
        // type the fragment stays null and title keeps its previous value.
        Fragment fragment = null;
        switch (orderType) {
            case PageSourceType.MONTHLY_PAY_ONLINE:// 包月车位线上缴费
                fragment = Context_MonthlyFragment.GetInstance(orderinfo);
                title = "包月车位线上缴费订单付费";
                break;
            case PageSourceType.SERVER_WASH_PAY:// 洗车服务
                fragment = Context_WashActivity.GetInstance(serverInfo);
                title = "洗车服务订单付费";
                break;
            case PageSourceType.MONTHLY_PAY_OFFLINE:// 包月车位线下缴费
                fragment = Context_MonthlyFragment.GetInstance(orderinfo);
                title = "包月车位线下缴费订单付费";
                break;
            case PageSourceType.RECHARGE:// 充值消费记录
                fragment = Context_ConsumptionFragment.GetInstance(rechargeInfo);
                title = "充值付费";
                break;
            case PageSourceType.SERVER_MAINTENANCE_PAY:// 上门保养服务
                fragment = Context_MaintenanceFragment.GetInstance(serverInfo);
                title = "上门保养服务订单付费";
                break;
            case PageSourceType.SERVER_REFUELING:// 代客加油服务
                fragment = Context_RefuelingFragment.GetInstance(serverInfo);
                title = "代客加油服务订单付费";
                break;
            case PageSourceType.SERVER_PACKAGE:// 汽车服务套餐
                fragment = Context_PackageFragment.GetInstance(serverDao);
                title = "汽车服务套餐订单付费";
                break;
            case PageSourceType.INSURE:// 汽车保险订单
                fragment = Context_InsurFragment.GetInstance(insurDao);
                title = "汽车保险订单付费";
                break;
        }
        tvwTitle.setText(title);
        return fragment;
    }

    /**
     * 计算需要另外支付多少
     */
    private void settvwSumMoneyValue(boolean isChecked) {
        // Examples: with sumMoney 100 and balance 30, compareTo gives 1, so submit is hidden and
        // the external payment options are shown. With 30 against 100 it gives -1, so only submit
        // shows. Equal amounts give 0 and also show submit. When unchecked, only external payment
        // is offered.
        if (isChecked) {
            int sumVsBalance = sumMoney.compareTo(balance);
            btnSubmit.setVisibility(sumVsBalance > 0 ? View.GONE : View.VISIBLE);
            layoutPayType.setVisibility(sumVsBalance > 0 ? View.VISIBLE : View.GONE);
            tvwpayTypeTitle.setVisibility(sumVsBalance > 0 ? View.VISIBLE : View.GONE);
        } else {
            btnSubmit.setVisibility(View.GONE);
            layoutPayType.setVisibility(View.VISIBLE);
            tvwpayTypeTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用户使用账户进行支付
     */
    private void pay(BigDecimal totalMoney) {
        // compareTo ignores scale, so 0 and 0.00 both return here without sending any request.
        if (totalMoney.compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        // Records a consumption from the account, paid online, with payWay "account". The success
        // callback opens the success page.
        AccountPayRecord account = new AccountPayRecord();
        account.setPayMoney(totalMoney);
        account.setOrderId(orderId);
        account.setPayStatus(PayStatus.ONLINE_PAIED);
        account.setPayType(AccountPayRecord.PayType.CONSUME);
        account.setPayWay("account");
        String urlParams = CreateRequestEntity.GetInstance(this).CreateHttpRequest(account);
        Service.getInstance().SendRequestWithParams("updateAccount", urlParams, new UIRequestCallBack<String>(this) {
            @Override
            public void AfterSuccess(ResponseInfo<String> responseInfo) {
                super.AfterSuccess(responseInfo);
                afterPay(0);
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the current activity through AppManager instead of the default handling.
        // Every key reports false, meaning not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().finishActivity();
        }
        return false;
    }

    @OnClick({R.id.imgBack, R.id.imgweixin, R.id.imgalipay, R.id.imgwhftx, R.id.btnSubmit})
    public void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:// 使用账户余额进行消费
                // The submit button is visible only when the balance covers the total, and the
                // total is re-read from the type's DTO here. For RECHARGE no case matches,
                // totleMoney stays 0 and pay returns without a request.
                BigDecimal totleMoney = new BigDecimal(0);
                switch (orderType) {
                    case PageSourceType.MONTHLY_PAY_ONLINE:// 包月车位线上缴费
                    case PageSourceType.MONTHLY_PAY_OFFLINE:// 包月车位线下缴费
                        totleMoney = orderinfo.getTotalCost();
                        break;
                    case PageSourceType.SERVER_WASH_PAY:// 洗车服务
                    case PageSourceType.SERVER_MAINTENANCE_PAY:// 上门保养服务
                    case PageSourceType.SERVER_REFUELING:// 代客加油服务
                        totleMoney = serverInfo.getTotalMoney();
                        break;
                    case PageSourceType.SERVER_PACKAGE:// 汽车服务套餐
                        totleMoney = serverDao.getPackagePrice();
                        break;
                    case PageSourceType.INSURE:// 汽车保险
                        totleMoney = insurDao.getInsurPrice();
                        break;
                }
                pay(totleMoney);
                break;
            // No action is bound to this button.
            case R.id.imgwhftx:
                break;
            case R.id.imgBack:// 返回
                UIApplication.GetInstance().SaveUserBehaviorData("PRESS", "back_Pay");
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.imgweixin:// 微信支付
                // WeChat goes through an install check first, which then calls
                // pay(PayType.WEIXIN). Alipay goes to prepay directly.
                check(v);
                break;
            case R.id.imgalipay:// 阿里支付
                pay(PayType.ALIPAY);
                break;
        }
    }

    public void check(View v) {
        // Buttons stay disabled during the check. The handler re-enables them only if WeChat is
        // missing; otherwise pay(PayType) takes over.
        payenable(false);
        Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                // The install check runs on a worker thread and posts its Boolean to mHandler as
                // WEIXIN_SDK_CHECK_FLAG.
                IWXAPI api = WXAPIFactory.createWXAPI(instance, null);
                boolean isWXExist = api.isWXAppInstalled();
                msg.what = WEIXIN_SDK_CHECK_FLAG;
                msg.obj = isWXExist;
                mHandler.sendMessage(msg);
            }
        };
        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();
    }

    /**
     * 支付
     */
    private void pay(PayType type) {
        // Disables the buttons against double submission. They are re-enabled on request failure,
        // on an empty Alipay parameter, after the WeChat request is sent, or in the Alipay result
        // handler.
        payenable(false);
        PayInfoDTO payinfo = new PayInfoDTO();

        descriptionBuff = new StringBuilder();
        // Builds the body text and sets totalFee to the full order amount for each listed type.
        // Service orders add the order date and the car's plate number; monthly orders add the
        // order date.
        switch (orderType) {
            case PageSourceType.MONTHLY_PAY_ONLINE:// 包月车位线上缴费
            case PageSourceType.MONTHLY_PAY_OFFLINE:// 包月车位线下缴费
                descriptionBuff.append(TimeHelper.getDate(orderinfo.getOrderDate()));
                descriptionBuff.append("，用户支付");
                descriptionBuff.append("车位管理(租赁)费");
                payinfo.setTotalFee(orderinfo.getTotalCost());
                break;
            case PageSourceType.SERVER_WASH_PAY:// 洗车服务
            case PageSourceType.SERVER_MAINTENANCE_PAY:// 上门保养服务
            case PageSourceType.SERVER_REFUELING:// 代客加油服务
                descriptionBuff.append(TimeHelper.getDate(serverInfo.getOrderDate()));
                descriptionBuff.append(",用户车辆");
                descriptionBuff.append(serverInfo.getCarInfo().getPlateNumbers());
                payinfo.setTotalFee(serverInfo.getTotalMoney());
                break;
            case PageSourceType.RECHARGE:// 额外充值
                descriptionBuff.append("用户充值");
                payinfo.setTotalFee(rechargeInfo.getPayMoney());
                break;
            case PageSourceType.SERVER_PACKAGE:// 汽车服务套餐
                descriptionBuff.append("汽车服务套餐支付");
                payinfo.setTotalFee(serverDao.getPackagePrice());
                break;
            case PageSourceType.INSURE:// 汽车保险
                descriptionBuff.append("汽车保险支付");
                payinfo.setTotalFee(insurDao.getInsurPrice());
                break;
        }
        payinfo.setOrderId(orderId);
        payinfo.setBody(descriptionBuff.toString());
        payinfo.setSubject(title);
        // Tells the server whether the balance checkbox is on. totalFee itself is not reduced by
        // the balance here.
        payinfo.setUseAccount(chkUseBalance.isChecked());
        payinfo.setPayType(type);
        String urlParams = CreateRequestEntity.GetInstance(this).CreateHttpRequest(payinfo);
        Service.getInstance().SendRequestWithParams("prepay", urlParams, new UIRequestCallBack<String>(this) {

            @Override
            @SuppressLint("NewApi")
            public void AfterSuccess(ResponseInfo<String> responseInfo) {
                super.AfterSuccess(responseInfo);
                // The prepay response is parsed according to the chosen SDK: an order string for
                // Alipay, a PayReq for WeChat.
                if (type.equals(PayType.ALIPAY)) {
                    final String param = ResolveResponse_Pay.GetInstance(instance).ResolveAlipayParam(responseInfo.result);
                    // An empty or null parameter ends the attempt quietly, with the buttons
                    // unlocked.
                    if ("".equals(param) || param == null) {
                        payenable(true);
                        return;
                    }
                    // 支付宝支付需在子线程中调用
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(instance);
                            String result = alipay.pay(param);
                            Message msg = mHandler.obtainMessage();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (type.equals(PayType.WEIXIN)) {
                    // A null PayReq means the parameters could not be resolved. Otherwise the app
                    // is registered with the returned appId and the request is sent, and the
                    // outcome arrives later in DoWeixinResult.
                    PayReq req = ResolveResponse_Pay.GetInstance(instance).ResolveWeixinParam(responseInfo.result);
                    if (req != null) {
                        // 调起支付接口
                        final IWXAPI api = WXAPIFactory.createWXAPI(instance, null);
                        api.registerApp(req.appId);
                        api.sendReq(req);
                    } else {
                        showToast("支付失败");
                    }
                    payenable(true);
                }
            }

            @Override
            public void AfterFailure() {
                super.AfterFailure();
                payenable(true);
            }

        });
    }

    /**
     * 支付按钮是否可以处理
     *
     * @param isenable
     */
    private void payenable(boolean isenable) {
        imgalipay.setEnabled(isenable);
        imgweixin.setEnabled(isenable);
        imgwhftx.setEnabled(isenable);
    }

    /**
     * Retry from the loading popup reruns the whole load: order, fragment, then balance.
     */
    class ReLoadListener implements Loader_PopupWindow.Iloading {

        @Override
        public void OnReTry() {
            initData();
        }

    }

    @Override
    public void DoWeixinResult(WeixinResultEventArgs args) {
        // 0 is success, -1 failure and -2 cancel. Any other code only unlocks the buttons and
        // removes the listener. On success the same balance charge and navigation rule as for
        // Alipay applies.
        int code = args.getResultCode();
        switch (code) {
            case 0:// 支付成功
                showToast("支付成功");
                if (chkUseBalance.isChecked() && balance.signum() > 0) {
                    pay(balance);
                } else {
                    afterPay(0);
                }
                break;
            case -1:// 支付失败
                showToast("支付失败");
                break;
            case -2:// 支付取消
                showToast("取消支付");
                break;
        }
        payenable(true);
        WeixinResultManager.Instance.removeSendListener(instance);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener if the activity is destroyed before a WeChat result arrives.
        WeixinResultManager.Instance.removeSendListener(instance);
    }

}
