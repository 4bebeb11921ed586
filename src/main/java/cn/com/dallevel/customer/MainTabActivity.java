package cn.com.dallevel.customer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dallevel.customer.db.DBHelper_GreenDao;
import cn.com.dallevel.customer.event.SendDialogResultEventArgs;
import cn.com.dallevel.customer.event.SendDialogResultManager;
import cn.com.dallevel.customer.fragment.BaseFragment;
import cn.com.dallevel.customer.fragment.FragmentFactory;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.VersionManager;
import cn.com.dallevel.customer.views.StringPickerDialog;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 说明:程序加载后的主界面
 */
@ContentView(R.layout.activity_maintab)
public class MainTabActivity extends UIActivity implements
		StringPickerDialog.OnSelectClickListener {

	public static MainTabActivity Instance;
	// main的底部按钮
	@ViewInject(R.id.radioGroup)
	RadioGroup radioGroup;
	@ViewInject(R.id.tv1)
	TextView tv1;

	public boolean isContinue = true;

	FragmentManager fragmentManager;

	/** 监听选择 */
	private final RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			try {
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				Fragment fragment = FragmentFactory
						.getInstanceByIndex(checkedId);
				if (fragment.isAdded() && BaseFragment.lastFragment == null) {
					transaction.show(fragment);
				} else if (fragment.isAdded()
						&& BaseFragment.lastFragment != null) {
					transaction.remove(BaseFragment.lastFragment).show(fragment);
				} else if (!fragment.isAdded()
						&& BaseFragment.lastFragment == null) {
					transaction.add(R.id.content, fragment);
				} else {
					transaction.remove(BaseFragment.lastFragment).add(
							R.id.content, fragment);
				}

				BaseFragment.lastFragment = fragment;
				transaction.commit();

				// 主要作用就是为了添加消息的页面tab
				if (checkedId == R.id.radio2) {
					tv1.setText("0");
					tv1.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}
	};

	@Override
	protected void onDestroy() {
		isContinue = false;
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		Instance = this;
		setPageName("Page_Main");
		// 添加Fragment
		fragmentManager = getSupportFragmentManager();
		boolean isFromLogin = getIntent().getBooleanExtra("tag", true);
		if (isFromLogin) {
			VersionManager.GetInstance(this).CheckUpdate(false);
		}

        // 加载存储在本地的变量
        ((UIApplication) getApplication()).ReadDataInfo();

		// 设置监听
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		// 手动设置第一个按钮
		((RadioButton) radioGroup.getChildAt(0)).setChecked(true);


        // (tv1.getWidth()/2)/dm.widthPixels=3/8; 消息数所占整个宽度的八分之三
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) tv1.getLayoutParams();
        mp.rightMargin = dm.widthPixels * 3 / 8
                - mp.width;
        tv1.setLayoutParams(mp);


		// 查询消息数据库，得到未读的消息，并显示
		int tmpscore = DBHelper_GreenDao.getInstance(
				MainTabActivity.this).getNoReadMsg();
		if (tmpscore > 0) {
			setMsgScore(tmpscore);
		}

	}

	// 接收返回键
	private long lastBackPressTime = 0;

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				lastBackPressTime = System.currentTimeMillis();
				showToast("再按一次退出！");
			} else {
				// 保存退出数据
				UIApplication.GetInstance().SaveMobiledata("Exit");

				AppManager.getAppManager().AppExit(getApplicationContext());
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
		return false;
	}

	@Override
	public void onClick(Object object, int tag) {
		SendDialogResultEventArgs args = new SendDialogResultEventArgs();
		args.setOperatorOjb(object);
		args.setPageTag("");
		args.setType(tag);
		SendDialogResultManager.Instance.OnSending(args);
	}

	@Override
	public void onClick() {
		SendDialogResultManager.Instance.OnSending(null);
	}

	/**
	 * 添加消息数的方法 在未读消息数的基础上添加 scroe 即可
	 * 
	 * @param scroe
	 *            添加的消息数
	 */
	public void setMsgScore(int scroe) {

		// 如果不在消息界面，才进行计算
		if (!"Message_Fragment".equals(BaseFragment.lastFragment.getClass()
				.getSimpleName())) {
			int currScore = Integer.parseInt(tv1.getText().toString());
			tv1.setText(String.valueOf(currScore + scroe));
			tv1.setVisibility(View.VISIBLE);
		}

	}

}
