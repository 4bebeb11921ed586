/*
 * Shows the user center page: a title bar with the back and function buttons hidden, rows that
 * each open a user-related activity, and a logout button. The fragment is one shared instance,
 * created by GetInstance and dropped by clearInstance. All rows share one LayoutClick listener
 * that picks the target activity by view id. Logout clears the stored user id, opens the login
 * screen and tears down the open activities and fragments.
 */
package cn.com.dallevel.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dallevel.customer.LoginActivity;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.users.Account_MainActivity;
import cn.com.dallevel.customer.users.Car_MainActivity;
import cn.com.dallevel.customer.users.DigitalAuth_MainActivity;
import cn.com.dallevel.customer.users.Monthly_MainActivity;
import cn.com.dallevel.customer.users.Order_MainActivity;
import cn.com.dallevel.customer.users.User_AboutCBDTActivity;
import cn.com.dallevel.customer.users.User_MainActivity;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.SPUtils;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.views.MyButton;
import cn.com.dallevel.customer.views.MyLinearLayout;
import cn.com.dallevel.customer.views.MyRelativeLayout;

public class Usercenter_Fragment extends BaseFragment {

	private static Usercenter_Fragment instance;

	/**
	 * Makes the instance only when none exists. Each call still appends it to the fragments list
	 * and resets beginTime.
	 */
	public static Usercenter_Fragment GetInstance() {
		if (instance == null)
			instance = new Usercenter_Fragment();

		fragments.add(instance);
		beginTime = TimeHelper.GetCurrentDateTime();

		return instance;
	}

	@Override
	public void clearInstance() {
		instance = null;
	}

	private View view;
	private Button imgBack;
	private TextView tvwTitle;
	private TextView tvwfunction;
	private MyButton btnExitLogin;
	private MyLinearLayout layoutuserinfo;
	private MyLinearLayout layoutMyCarSetting;
	private MyLinearLayout layoutMyAccount;
	private MyLinearLayout layoutMyOrder;
	private MyLinearLayout layoutMonthlyServer;
	private MyRelativeLayout layoutAboutCBDT;
	private MyLinearLayout layoutAuth;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_usercenter, container, false);
		PageName = "Page_User";
		initView();

		return view;
	}

	private void initView() {
		imgBack = (Button) view.findViewById(R.id.imgBack);
		tvwTitle = (TextView) view.findViewById(R.id.tvwTitle);
		tvwfunction = (TextView) view.findViewById(R.id.tvwfunction);
		imgBack.setVisibility(View.GONE);
		tvwfunction.setVisibility(View.GONE);
		// Unlike the open-door page, the title comes from a string resource.
		tvwTitle.setText(getResources().getString(R.string.usercenter));
		btnExitLogin = (MyButton) view.findViewById(R.id.btnExitLogin);
		layoutuserinfo = (MyLinearLayout) view
				.findViewById(R.id.layoutuserinfo);
		layoutMyCarSetting = (MyLinearLayout) view
				.findViewById(R.id.layoutMyCarSetting);
		layoutMyAccount = (MyLinearLayout) view
				.findViewById(R.id.layoutMyAccount);
		layoutMyOrder = (MyLinearLayout) view.findViewById(R.id.layoutMyOrder);
		layoutMonthlyServer = (MyLinearLayout) view
				.findViewById(R.id.layoutMonthlyServer);
		layoutAuth = (MyLinearLayout) view.findViewById(R.id.layoutAuth);
		layoutAboutCBDT = (MyRelativeLayout) view
				.findViewById(R.id.layoutAboutCBDT);
		layoutuserinfo.setOnClickListener(new LayoutClick());
		layoutMyCarSetting.setOnClickListener(new LayoutClick());
		layoutMyAccount.setOnClickListener(new LayoutClick());
		layoutMyOrder.setOnClickListener(new LayoutClick());
		layoutMonthlyServer.setOnClickListener(new LayoutClick());
		layoutAboutCBDT.setOnClickListener(new LayoutClick());
		layoutAuth.setOnClickListener(new LayoutClick());
		btnExitLogin.setOnClickListener(new ExitLogin());
	}

	class ExitLogin implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The "Exit" record is saved before the user id is set to 0, while the current session
			// is still in place.
			UIApplication.GetInstance().SaveMobiledata("Exit");
			SPUtils.UpdUserId(getActivity(), 0L);
			// The login activity is started before finishAllActivity runs, so the app still has a
			// screen to show once the current activities close.
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			AppManager.getAppManager().finishAllActivity();
			// Shared fragment instances are cleared last, so the next GetInstance builds new ones.
			clearAllFragment();
		}

	}

	class LayoutClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = null;
			// Each row id maps to exactly one activity, and the single startActivity call below
			// launches it.
			switch (v.getId()) {
			case R.id.layoutuserinfo:
				intent = new Intent(getActivity(), User_MainActivity.class);
				break;
			case R.id.layoutMyOrder:
				intent = new Intent(getActivity(), Order_MainActivity.class);
				break;
			case R.id.layoutMyCarSetting:
				intent = new Intent(getActivity(), Car_MainActivity.class);
				break;
			case R.id.layoutMonthlyServer:
				intent = new Intent(getActivity(), Monthly_MainActivity.class);
				break;
			case R.id.layoutMyAccount:
				intent = new Intent(getActivity(), Account_MainActivity.class);
				break;
			case R.id.layoutAuth:
				intent = new Intent(getActivity(),
						DigitalAuth_MainActivity.class);
				break;
			case R.id.layoutAboutCBDT:
				intent = new Intent(getActivity(), User_AboutCBDTActivity.class);
				break;
			// Only an id not listed above reaches this branch, which shows a "not yet available"
			// toast.
			default:
				showToast("暂时未开通");
				break;
			}
			startActivity(intent);

		}
	}
}
