/*
 * Takes a ten-character offline code typed by the user and submits it to the server. If the reply
 * yields a non-empty order id, the order details screen opens for it as an offline monthly payment
 * and this screen closes. A failed request shows the warning text, and the next successful reply
 * hides it again.
 */
package cn.com.dallevel.customer.users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dallevel.customer.entities.PageSourceType;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.order.Order_DetailsActivity;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveResponse_Order;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.UIRequestCallBack;
import cn.com.dallevel.customer.views.MyButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.digitalauth_main_activity)
public class DigitalAuth_MainActivity extends UIActivity {

	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;
	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;
	@ViewInject(R.id.btnSubmit)
	private MyButton btnSubmit;
	@ViewInject(R.id.edtdigitalcode)
	private EditText edtdigitalcode;
	@ViewInject(R.id.tvwWarning)
	private TextView tvwWarning;

	private DigitalAuth_MainActivity instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setPageName("Page_Feedback");
		initView();
	}
	/**
	 * 控件初始化
	 */
	private void initView() {
		instance = this;
		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("数字验证");
		tvwWarning.setVisibility(View.GONE);
	}
	
	/**
	 * One handler serves both buttons. The back button logs the press and closes the screen;
	 * submit runs auth.
	 */
	@OnClick({R.id.imgBack,R.id.btnSubmit})
	public void onBack(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS", "back_DigitalAuth");
			AppManager.getAppManager().finishActivity();
			break;
			case R.id.btnSubmit:
				auth();

			default:
				break;
		}
	}

	/**
	 * 校验数字验证
	 */
	private void auth()
	{
		String authCode = edtdigitalcode.getText().toString().trim();
		// Only the length is checked, after trimming. For example, "12345" shows the prompt dialog
		// and no request is sent.
		if("".equals(authCode) || authCode.length() != 10){
			Util.showResultDialog(this, "请输入十位数字验证码", "提示");
		}else
		{
			// The trimmed code is the only request payload.
			String param = CreateRequestEntity.GetInstance(this).CreateHttpRequest(authCode);
			Service.getInstance().SendRequestWithParams("commitOfflineCode", param,
					new UIRequestCallBack<String>(this) {
						@Override
						public void AfterSuccess(ResponseInfo<String> responseInfo) {
							super.AfterSuccess(responseInfo);

							// Clears a warning left by an earlier failed attempt.
							tvwWarning.setVisibility(View.GONE);
								String orderId = ResolveResponse_Order.GetInstance(instance)
										.ResolveOrderCreatedInfo(responseInfo.result);
								// An empty orderId means no order was created, and the user stays
								// on this page. Otherwise the order details open as an offline monthly payment and
								// this screen closes.
								if(!"".equals(orderId)){
									Intent intent = new Intent(DigitalAuth_MainActivity.this, Order_DetailsActivity.class);
									intent.putExtra("page", PageSourceType.MONTHLY_PAY_OFFLINE);
									intent.putExtra("orderId", orderId);
									startActivity(intent);
									AppManager.getAppManager().finishActivity();
								}

						}
						@Override
						public void AfterFailure() {
							super.AfterFailure();
							// The warning stays visible until a later request succeeds.
							tvwWarning.setVisibility(View.VISIBLE);
						}
					});
		}
	}

}
