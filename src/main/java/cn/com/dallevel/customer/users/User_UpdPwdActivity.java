/*
 * Validates a new password on this screen and sends the old and new values, hashed, to the
 * "changePwd" service. Both local checks run on each submit, each toggling its own warning. Only
 * when both pass is the request sent. On success the stored password is blanked and loginout is
 * called; on rejection the old-password warning is shown.
 */
package cn.com.dallevel.customer.users;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.MD5Helper;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveResponse_Common;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.SPUtils;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.UIRequestCallBack;
import cn.com.dallevel.customer.views.MyButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.user_updpwd_activity)
public class User_UpdPwdActivity extends UIActivity {

	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;
	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.btnSubmit)
	private MyButton btnSubmit;
	@ViewInject(R.id.edtOldPwd)
	private EditText edtOldPwd;
	@ViewInject(R.id.edtNewPwd)
	private EditText edtNewPwd;
	@ViewInject(R.id.edtOncePwd)
	private EditText edtOncePwd;
	@ViewInject(R.id.tvwFormatWarning)
	private TextView tvwFormatWarning;
	@ViewInject(R.id.tvwsyncWarning)
	private TextView tvwsyncWarning;
	@ViewInject(R.id.tvwOldWarning)
	private TextView tvwOldWarning;
	
	/**
	 * Activity reference used inside the callback, where this is the callback object.
	 */
	private User_UpdPwdActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setPageName("Page_UserInfo_Update");
		initView();
	}

	private void initView() {
		instance = this;
		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("修改密码");
	}

	@OnClick({ R.id.imgBack, R.id.btnSubmit })
	public void CilckView(View v) {

		switch (v.getId()) {
		case R.id.imgBack:
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS",
					"back_UserInfo_Update");
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.btnSubmit:
			updPwd();
			break;
		default:
			break;
		}

	}

	/**
	 * Both checks always run, so a single submit can show the format and mismatch warnings
	 * together.
	 */
	private void updPwd() {
		boolean isContitue = true;
		// The pattern requires 6 to 20 word characters (letters, digits, underscore): "abc12"
		// fails at 5 characters, "abc_123" passes, and "abc-123" fails because of the hyphen.
		if (!edtNewPwd.getText().toString().matches("^[\\w]{6,20}$")) {
			tvwFormatWarning.setVisibility(View.VISIBLE);
			isContitue = false;
		} else {
			tvwFormatWarning.setVisibility(View.GONE);
		}
		// The new password must exactly equal the repeated entry; "abc123" against "abc124" shows
		// the mismatch warning.
		if (!edtNewPwd.getText().toString()
				.equals(edtOncePwd.getText().toString())) {
			tvwsyncWarning.setVisibility(View.VISIBLE);
			isContitue = false;
		} else {
			tvwsyncWarning.setVisibility(View.GONE);
		}

		if (isContitue) {
			Map<String, String> param = new HashMap<String, String>();
			// The old password is not checked locally; it is sent through the same hash as the new
			// one, and only the server decides whether it matches.
			param.put("oldPwd", MD5Helper.stringToMD5(edtOldPwd.getText().toString()));
			param.put("newPwd", MD5Helper.stringToMD5(edtNewPwd.getText().toString()));
			String request = CreateRequestEntity.GetInstance(this)
					.CreateHttpRequest(param);
			Service.getInstance().SendRequestWithParams(
					"changePwd", request,
					new UIRequestCallBack<String>(this) {

						@Override
						public void AfterSuccess(
								ResponseInfo<String> responseInfo) {
							super.AfterSuccess(responseInfo);
							Boolean result = ResolveResponse_Common
									.GetInstance(instance).ResolveIsSuccess(
											responseInfo.result);
							// A true result blanks the saved password, since the stored value no
							// longer works, then calls loginout.
							if (result) {
								showToast("修改成功");
								SPUtils.changPassWord(instance, "");
								loginout();
							} else {
								// Any false result from the server is shown as the old-password
								// warning, which this screen never hides again.
								tvwOldWarning.setVisibility(View.VISIBLE);
								showToast("修改失败");
							}
						}

						// Adds nothing beyond the base failure handling.
						@Override
						public void onFailure(HttpException error, String msg) {
							super.onFailure(error, msg);
						}
					});
		}
	}

}
