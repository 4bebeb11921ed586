package cn.com.dallevel.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.service.CreateRequestEntity;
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

@ContentView(R.layout.user_activate_activity)
public class ActivateActivity extends UIActivity {

	@ViewInject(R.id.edtMobile)
	private EditText edtMobile;
	@ViewInject(R.id.tvwMobileWarning)
	private TextView tvwMobileWarning;
	@ViewInject(R.id.tvwVerityWarning)
	private TextView tvwVerityWarning;

	@ViewInject(R.id.btnGetVerity)
	private MyButton btnGetVerity;
	@ViewInject(R.id.edtVierty)
	private EditText edtVierty;

	private TimeCount time;

	private ActivateActivity instance;
	private String activateMobile = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("Page_User_Activate");
		ViewUtils.inject(this);
		instance = this;
		time = new TimeCount(60000, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		time.cancel();
	}

	@OnClick({ R.id.btnSubmit, R.id.imgBack, R.id.btnGetVerity })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit: // 激活

			String activateCode = edtVierty.getText().toString().trim();
			if ("".equals(activateCode)
					|| !activateCode.matches("^\\d{4}$")) {
				Util.showResultDialog(this, "请正确填写短信验证码", "提示");
				return;
			} else {
				String currMobile = getCurrMobile();
				if (!"".equals(currMobile)){
					if(!currMobile.equals(activateMobile)){
						showToast("该手机号未获取验证码");
						return;
					}
					// 判断手机号和验证码的正确性
					Activate(activateCode);
				}

			}
			break;
		case R.id.imgBack:
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS",
					"back_Activate");
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.btnGetVerity: // 获取验证码
			String currMobile = getCurrMobile();
			if (!"".equals(currMobile)) {
				activateMobile = currMobile;
				time.start();
				btnGetVerity.setClickable(false);
				GetVerity(currMobile);
			}
			break;

		}
	}

	/**
	 * 获取当前的手机号码
	 * @return
	 */
	private String getCurrMobile(){
		String mobile = edtMobile.getText().toString().trim();
		if ("".equals(mobile) || !mobile.matches("^1[1-9]{1}[0-9]{9}$")) {
			Util.showResultDialog(this, "请正确填写朋友手机号", "提示");
			return "";
		}
		return mobile;
	}

	/**
	 * 向服务器发送验证码
	 * 
	 * @param mobile
	 */
	private void GetVerity(String mobile) {
		String params = CreateRequestEntity.GetInstance(this).CreateHttpRequest(
				mobile);
		Service.getInstance().SendRequestWithParams("sendValidateSMS",
				params, new UIRequestCallBack<String>(this) {

					@Override
					public void AfterFailure() {
						super.AfterFailure();
						time.cancel();
						btnGetVerity.setText("获取验证码");
						btnGetVerity.setClickable(true);
					}

					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);

						showToast("验证码已经发送，请稍后...");
					}
				});
	}

	/**
	 * 向服务器申请激活
	 * 
	 * @param verifyCode
	 */
	private void Activate(String verifyCode) {
		String params = CreateRequestEntity.GetInstance(this).CreateHttpRequest(
				verifyCode);
		Service.getInstance().SendRequestWithParams("activeUser",
				params, new UIRequestCallBack<String>(this) {

					@Override
					public void AfterFailure() {
						super.AfterFailure();
					}

					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);

						Util.ShowDialog(instance, "提示", "激活成功", "确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// 跳转到主界面,关闭本页，关闭登录页面
										Intent intent = new Intent(ActivateActivity.this,
												MainTabActivity.class);
										intent.putExtra("tag", true);
										startActivity(intent);
										AppManager.getAppManager().finishActivity(LoginActivity.class);
										AppManager.getAppManager().finishActivity();
									}
								});
					}
				});
	}

	/**
	 * 验证码定时器
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			time.cancel();
			btnGetVerity.setText("获取验证码");
			btnGetVerity.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btnGetVerity.setClickable(false);
			btnGetVerity.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}
}
