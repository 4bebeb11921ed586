package cn.com.dallevel.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dallevel.customer.common.MD5Helper;
import cn.com.dallevel.customer.entities.UserInfo;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.SPUtils;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.UIRequestCallBack;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.regidit_activity)
public class RegeditActivity extends UIActivity {

	// 页面标题相关控件
	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;

	@ViewInject(R.id.chkIsReadme)
	private CheckBox chkIsReadme;

	@ViewInject(R.id.edtUsername)
	EditText edtUsername;
	@ViewInject(R.id.tvwUsernameWarning)
	TextView tvwUsernameWarning;
	@ViewInject(R.id.edtMobile)
	EditText edtMobile;
	@ViewInject(R.id.tvwMobileWarning)
	TextView tvwMobileWarning;
	@ViewInject(R.id.edtVierty)
	EditText edtVierty;
	@ViewInject(R.id.tvwVerityWarning)
	TextView tvwVerityWarning;
	@ViewInject(R.id.edtPwd)
	EditText edtPwd;
	@ViewInject(R.id.tvwPwdWarning)
	TextView tvwPwdWarning;
	@ViewInject(R.id.edtOncePwd)
	EditText edtOncePwd;
	@ViewInject(R.id.tvwOncePwdWarning)
	TextView tvwOncePwdWarning;

	private RegeditActivity instance;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);
		setPageName("Page_Regedit");
		initView();
	}

	private void initView() {
		instance = this;

		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("注册");

		loadReadme();

	}

	/**
	 * 加载允许文件
	 */
	private void loadReadme() {
		String text = "我已经阅读并同意 服务协议 ";
		SpannableString spanableinfo = new SpannableString(text);
		spanableinfo.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
			}
		},8,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		chkIsReadme.setText(spanableinfo);
	}

	@OnClick({ R.id.btnSubmit, R.id.imgBack, R.id.btnGetVerity })
	private void BtnClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			regedit();
			break;
		case R.id.imgBack:
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS",
					"back_Regedit");
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.btnGetVerity:
			getVerity();
			break;
		}
	}

	/**
	 * 注册
	 */
	private void regedit() {
		boolean valid = true;
		tvwUsernameWarning.setVisibility(View.GONE);
		tvwMobileWarning.setVisibility(View.GONE);
		tvwVerityWarning.setVisibility(View.GONE);
		tvwPwdWarning.setVisibility(View.GONE);
		tvwOncePwdWarning.setVisibility(View.GONE);

		String username = edtUsername.getText().toString().trim();
		if ("".equals(username)
				|| !username.matches("^[\\w]{6,20}$")) {
			tvwUsernameWarning.setVisibility(View.VISIBLE);
			valid = false;
		}

		String mobileNo = edtMobile.getText().toString().trim();
		if ("".equals(mobileNo)
				|| !mobileNo.matches("^1[1-9]{1}[0-9]{9}$")) {
			tvwMobileWarning.setVisibility(View.VISIBLE);
			valid = false;
		}

		String verity = edtVierty.getText().toString().trim();
		if ("".equals(verity) || !verity.matches("^\\d{6}$")) {
			tvwVerityWarning.setVisibility(View.VISIBLE);
			valid = false;
		}

		String pwd = edtPwd.getText().toString().trim();
		if ("".equals(pwd) || !pwd.matches("^[\\w]{6,20}$")) {
			tvwPwdWarning.setVisibility(View.VISIBLE);
			valid = false;
		}

		String oncePwd = edtOncePwd.getText().toString().trim();
		if (!oncePwd.equals(pwd)) {
			tvwOncePwdWarning.setVisibility(View.VISIBLE);
			valid = false;
		}

		if (valid) {
			Map<String, String> form = new HashMap<String, String>();
			form.put("loginName", username);
			form.put("mobile", mobileNo);
			form.put("code", verity);
			form.put("password", MD5Helper.stringToMD5(pwd));
			Service.getInstance().SendRequestWithParams("regedit",
					CreateRequestEntity.GetInstance(this).CreateHttpRequest(form),
					new UIRequestCallBack<String>(this) {
						@Override
						public void AfterSuccess(ResponseInfo<String> responseInfo) {
							super.AfterSuccess(responseInfo);
							// 回到登录页并填好用户名
							UserInfo user = new UserInfo();
							user.setName(username);
							SPUtils.setUser(instance, user);
							startActivity(new Intent(instance, LoginActivity.class));
							AppManager.getAppManager().finishActivity(LoginActivity.class);
							AppManager.getAppManager().finishActivity();
						}
					});
		}
	}

	/**
	 * 得到验证码
	 */
	private void getVerity() {
		String mobile = edtMobile.getText().toString().trim();
		Service.getInstance().SendRequestWithParams("sendValidateSMS",
				CreateRequestEntity.GetInstance(this).CreateHttpRequest(mobile),
				new UIRequestCallBack<String>(this) {
					@Override
					public void AfterSuccess(ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						showToast("验证码已经发送，请稍后...");
					}
				});
	}

}
