package cn.com.dallevel.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.dallevel.customer.common.MD5Helper;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.entities.UserInfo;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveHttpResponse;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.DataCleanManager;
import cn.com.dallevel.customer.utils.SPUtils;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.UIRequestCallBack;
import cn.com.dallevel.customer.views.MyButton;
import cn.com.dallevel.customer.views.MyCheckBox;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.dto.User;
import com.tallator.mcarportframework.webserver.module.request.LoginRequest;

import java.math.BigDecimal;

@ContentView(R.layout.activity_login)
public class LoginActivity extends UIActivity {
	// 用户名、密码编辑框
	@ViewInject(R.id.tvwusername)
	EditText tvwusername;
	@ViewInject(R.id.tvwuserpwd)
	EditText tvwuserpwd;

	@ViewInject(R.id.btnRegedit)
	MyButton btnRegedit;
	@ViewInject(R.id.chkIsRememberPwd)
	MyCheckBox chkIsRememberPwd;
	@ViewInject(R.id.btnSubmit)
	MyButton btnSubmit;

	private LoginActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setPageName("Page_Login");
		instance = this;
		// 清空缓存文件
		DataCleanManager.cleanInternalCache(instance);
		DataCleanManager.cleanExternalCache(instance);
		loadData();
	}


	private void loadData() {
		UserInfo u = SPUtils.getUser(this);
		if (u != null) {
			tvwusername.setText(u.getName());
			tvwuserpwd.setText(u.getPassword());

			chkIsRememberPwd.setChecked(u.isRemember());
		}
	}

	/**
	 * 如果是第一次登录，或本地的账号信息被删除时，使用1L, 否则，使用原本地存储的sn+1
	 */

	@OnClick(R.id.btnSubmit)
	public void Login(View view) {
		try {
			if ("".equals(tvwusername.getText().toString().trim())
					|| "".equals(tvwuserpwd.getText().toString().trim())) {
				Util.showResultDialog(this, "请完善登录信息", "提醒");
				return;
			}
			btnSubmit.setEnabled(false);
			UserInfo tempObj = SPUtils.getUser(instance);
			LoginRequest model = new LoginRequest();
			model.setLoginName(tvwusername.getText().toString());
			// A remembered password is kept only as its md5, which the field then holds as is.
			String pwd = tvwuserpwd.getText().toString().trim();
			String strPwd = tempObj != null && pwd.equals(tempObj.getPassword()) ? pwd
					: MD5Helper.stringToMD5(pwd);// 将密码进行md5加密
			model.setPassword(strPwd);
			model.setSequenceId(tempObj != null ? tempObj.getSn() + 1 : 1L);
			model.setDeviceId(UIApplication.dev.ClientId);
			String params = CreateRequestEntity.GetInstance(this)
					.SetLoginParams(model);
			Service.getInstance().SendRequestWithParams("login",
					params, new UIRequestCallBack<String>(this) {
						@Override
						public void AfterFailure() {
							super.AfterFailure();
							btnSubmit.setEnabled(true);
							SPUtils.changPassWord(instance, "");// 如果登录失败，则清除密码的信息
						}

						@Override
						public void AfterSuccess(ResponseInfo<String> responseInfo) {
							super.AfterSuccess(responseInfo);

							User user = ResolveHttpResponse.GetInstance(
									instance).ResolveAccountInfo(
									responseInfo.result);

							// 保存登录的本地数据
							UserInfo userinfo = new UserInfo();
							userinfo.setName(tvwusername.getText().toString()
									.trim());
							if (chkIsRememberPwd.isChecked()) {
								userinfo.setPassword(strPwd);
							}
							userinfo.setId(user.getId());
							userinfo.setToken(user.getToken());
							userinfo.setSn(tempObj != null ? tempObj.getSn() + 1
									: 1L);
							userinfo.setaId(user.getAccountId());
							userinfo.setRemember(chkIsRememberPwd.isChecked());
							SPUtils.setUser(instance, userinfo);

							if (user.getAccountStatus() == null || user.getAccountStatus().equals("UN")){
								Intent intent = new Intent(LoginActivity.this,
										ActivateActivity.class);
								startActivity(intent);
								btnSubmit.setEnabled(true);
							}else {
								// 跳转到主界面,关闭本页
								Intent intent = new Intent(LoginActivity.this,
										MainTabActivity.class);
								intent.putExtra("tag", true);
								startActivity(intent);
								AppManager.getAppManager().finishActivity();
							}


						}
					});
		} catch (Exception e) {

		}
	}

	/**
	 * 注册响应事件
	 * 
	 * @param v
	 */
	@OnClick(R.id.btnRegedit)
	private void RegeditOnClick(View v) {
		Intent intent = new Intent(this, RegeditActivity.class);
		startActivity(intent);
	}

	// 用于保存序列化json数据的对象
	class ObjClass {
		long accountId;
		BigDecimal balance;
		long id;
		String mobile;
		String token;
		String userName;
	}

}
