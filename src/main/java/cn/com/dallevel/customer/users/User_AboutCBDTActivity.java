/*
 * Shows the "about" screen, with buttons that open the instructions page, the feedback page and an
 * update check. View fields and click handlers are bound by xUtils injection in onCreate. Each
 * button handler either starts another activity or calls VersionManager, and back logs the tap
 * before finishing.
 */
package cn.com.dallevel.customer.users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.VersionManager;
import cn.com.dallevel.customer.views.MyButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.user_aboutcbdt_activity)
public class User_AboutCBDTActivity extends UIActivity {

	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;
	@ViewInject(R.id.imgBack)
	private Button imgBack;

	@ViewInject(R.id.btnfunction)
	private MyButton btnfunction;

	@ViewInject(R.id.btnAdversion)
	private MyButton btnAdversion;
	
	@ViewInject(R.id.btnCheckUpd)
	private MyButton btnCheckUpd;
	
    private final boolean stop = false;
    @ViewInject(R.id.tvwseries)
    private TextView tvwseries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the injected fields first; initView relies on tvwfunction and tvwTitle being
		// non-null.
		ViewUtils.inject(this);
		setPageName("Page_About_Main");
		initView();
	}

	private void initView() {
		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("关于掌上车库");

	}

	
	@OnClick(R.id.imgBack)
	public void Back(View v) {
		// Logging happens before finishActivity so the back tap is recorded for this page name.
		UIApplication.GetInstance().SaveUserBehaviorData("PRESS",
				"back_About_Main");
		AppManager.getAppManager().finishActivity();
	}

	@OnClick(R.id.btnfunction)
	public void ClickFunction(View v) {
		Intent intent = new Intent(this, AboutCBDT_InstractionActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.btnAdversion)
	public void ClickAdversion(View v) {
		Intent intent = new Intent(this, AboutCBDT_FeedBackActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Hands the check to the VersionManager instance obtained for this activity; the true argument
	 * is passed through unchanged.
	 */
	@OnClick(R.id.btnCheckUpd)
	public void ClickCheckUpd(View v) {
		VersionManager.GetInstance(this).CheckUpdate(true);		
	}
}
