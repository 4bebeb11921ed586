/*
 * Displays the signed-in user's name and mobile number in read-only fields and links to the
 * password change screen. On the first window focus it shows a loading popup and requests
 * "accountInfo". The response is parsed into a User, the fields are filled, and the popup is
 * switched to success, or to client error if parsing throws. The popup's retry listener calls the
 * same load again.
 */
package cn.com.dallevel.customer.users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveHttpResponse;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.DialogUtils;
import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.MyButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.dto.User;

@ContentView(R.layout.user_main_activity)
public class User_MainActivity extends UIActivity {

	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;
	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.edtname)
	private EditText edtname;
	@ViewInject(R.id.edtphone)
	private EditText edtphone;
	@ViewInject(R.id.btnSubmit)
	private MyButton btnSubmit;
	@ViewInject(R.id.updPwdLayout)
	private RelativeLayout updPwdLayout;
	
	/**
	 * Keeps a reference to the activity for the anonymous callback, where this would mean the
	 * callback rather than the activity.
	 */
	private User_MainActivity instance= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setPageName("Page_UserInfo_Main");
		initView();
	}

	private void initView() {
		instance = this;
		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("个人信息");
		
		// The fields are disabled so the screen only displays data; nothing here submits edits.
		btnSubmit.setEnabled(false);
		edtname.setEnabled(false);
		edtphone.setEnabled(false);
	}

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The popup is anchored to the window's content view, so it is shown on focus rather than
		// in onCreate; clearing isFirstLoad stops later focus gains from reloading unless
		// something else sets it again.
		if (hasFocus&& isFirstLoad) {
			isFirstLoad = false;
		    Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(instance,getWindow().findViewById(android.R.id.content)); 
		    // Retry from the popup reruns initData, so a failed load can be repeated without
		    // leaving the screen.
		    loader.setLoadingEvent(new ReLoadListener());
			initData();
		}
	}

	private void initData() {
		
		// No extra parameters: the request carries only what CreateHttpRequest adds by default.
		String request = CreateRequestEntity.GetInstance(this)
				.CreateHttpRequest();
		Service.getInstance().SendRequestWithParams(
				"accountInfo", request,
				new RequestCallBackWhitoutUI<String>(this) {

					@Override
					public void AfterSuccess(
							ResponseInfo<String> responseInfo) {
						super.AfterSuccess(responseInfo);
						try {
							    User user = ResolveHttpResponse.GetInstance(instance).ResolveAccountInfo(responseInfo.result);
								// A null user leaves the fields empty, but the popup is still
								// switched to success below.
								if (user != null) {
									edtname.setText(user.getUserName());
									edtphone.setText(user.getMobile());
								}
							    DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
						} catch (Exception e) {
							e.printStackTrace();
							DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
						}
					}
				});
	}


	@OnClick({ R.id.imgBack,R.id.updPwdLayout })
	public void onBack(View v) {

		switch (v.getId()) {
		case R.id.imgBack:
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS",
					"back_UserInfo_Main");
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.updPwdLayout:
			Intent intent = new Intent(this,User_UpdPwdActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}



	/**
	 * Connects the popup's retry action to initData.
	 */
	class ReLoadListener implements Loader_PopupWindow.Iloading {
		@Override
		public void OnReTry(){
			initData();
		}
	}
}
