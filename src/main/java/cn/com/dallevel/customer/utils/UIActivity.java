package cn.com.dallevel.customer.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.Toast;

import cn.com.dallevel.customer.LoginActivity;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.fragment.BaseFragment;

/**
 * Base of every screen: joins the AppManager stack while alive and logs the page visit (name and
 * begin time set by setPageName) when destroyed.
 */
public class UIActivity extends FragmentActivity {
	/**
	 * True until a screen has done its first-focus loading; screens clear it themselves.
	 */
	public boolean isFirstLoad = true;
	private String pageName;
	private String beginTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Joins the AppManager stack, so loginout's finishAllActivity can close this screen too.
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// A screen that never named itself has no page visit to log.
		if (pageName != null) {
			// The visit runs from the last setPageName call until this screen is destroyed.
			UIApplication.GetInstance().SaveUserBehaviorData("PAGE", pageName,
					beginTime);
		}
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Names the page for the visit log and starts its timer.
	 */
	public void setPageName(String pageName) {
		// A second call renames the page and restarts the timer.
		this.pageName = pageName;
		this.beginTime = TimeHelper.GetCurrentDateTime();
	}

	public void showToast(String msg) {
		// One toast is shared across the app and reused, so a new message replaces the one
		// showing.
		if (UIApplication.toast == null) {
			// The first caller's context creates the shared toast; later callers only change its
			// text.
			UIApplication.toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		} else {
			UIApplication.toast.setText(msg);
		}
		UIApplication.toast.show();
	}

	/**
	 * Logs the user out: records "Exit", clears the stored user id, opens the login screen and
	 * closes every other screen and the cached fragments.
	 */
	public void loginout() {
		UIApplication.GetInstance().SaveMobiledata("Exit");
		// 0 marks no user stored.
		SPUtils.UpdUserId(this, 0L);
		Intent intent = new Intent(this, LoginActivity.class);
		// startActivity returns before the login screen is created, so finishAllActivity, run just
		// after, does not close it.
		startActivity(intent);
		AppManager.getAppManager().finishAllActivity();
		BaseFragment.clearAllFragment();
	}

	/**
	 * Screen width in pixels.
	 */
	public int getWindowWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		// getMetrics fills the given object in place.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}
