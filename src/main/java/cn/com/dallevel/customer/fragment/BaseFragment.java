/*
 * Base for the app's page fragments. It provides a shared toast, a static registry of fragments
 * for bulk reset, and a page record saved on destroy. Subclasses set PageName and add themselves
 * to fragments. clearAllFragment calls each fragment's clearInstance, then empties the set and
 * resets lastFragment.
 */
package cn.com.dallevel.customer.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import cn.com.dallevel.customer.utils.UIApplication;

import java.util.HashSet;
import java.util.Set;

abstract public class BaseFragment extends Fragment {
	protected static String beginTime;
	public String PageName;
	public boolean isFirstLoad = true;
	public Handler handler = new Handler();
	public static Fragment lastFragment;

	public static String FragmentName = "";

	public static Set<BaseFragment> fragments = new HashSet<BaseFragment>();

	protected void showToast(String msg) {

		// One Toast is reused across all fragments through UIApplication, so a new message
		// replaces the current text instead of stacking another toast.
		if (UIApplication.toast == null) {
			UIApplication.toast = Toast.makeText(getActivity(), msg,
					Toast.LENGTH_LONG);
		} else {
			UIApplication.toast.setText(msg);
		}
		UIApplication.toast.show();
	}

	abstract public void clearInstance();

	public static void clearAllFragment() {
		for (BaseFragment item : BaseFragment.fragments) {
			item.clearInstance();
		}
		fragments.clear();
		lastFragment = null;
	}

	@Override
	public void onDestroy() {
		// beginTime is static, so this records whatever time the most recent GetInstance call
		// stamped, not necessarily this fragment's own.
		UIApplication.GetInstance().SaveUserBehaviorData("PAGE", PageName,beginTime);
		super.onDestroy();
	}

}
