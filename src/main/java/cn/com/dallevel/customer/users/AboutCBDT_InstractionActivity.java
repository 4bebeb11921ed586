/*
 * Shows a feature-introduction screen made of four stacked images. All four are sized to the full
 * window width, with a height that keeps the aspect ratio of the drawable named "instraction_ck",
 * which is looked up by name at runtime. The back button records a press event and closes the
 * screen.
 */
package cn.com.dallevel.customer.users;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.aboutcbdt_instraction)
public class AboutCBDT_InstractionActivity extends UIActivity {

	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;
	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;

	@ViewInject(R.id.instraction_img1)
	private ImageView instraction_img1;
	@ViewInject(R.id.instraction_img2)
	private ImageView instraction_img2;
	@ViewInject(R.id.instraction_img3)
	private ImageView instraction_img3;
	@ViewInject(R.id.instraction_img4)
	private ImageView instraction_img4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setPageName("Page_About_Instraction");
		initView();
	}

	private void initView() {
		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("功能介绍");
		ApplicationInfo appInfo = getApplicationInfo();
		// getIdentifier returns 0 when no drawable with this name exists in the package.
		int resID = getResources().getIdentifier("instraction_ck",
				"drawable", appInfo.packageName);

		// The bitmap is decoded only to read its width and height for the aspect ratio.
		Bitmap temp = BitmapFactory.decodeResource(getResources(), resID);
		int w_ad1 = temp.getWidth();
		int h_ad1 = temp.getHeight();
		ViewGroup.LayoutParams layoutParams = instraction_img1.getLayoutParams();
		layoutParams.width = getWindowWidth();
		// Multiplying before dividing keeps integer precision, for example a 1080 window and a
		// 750x1334 bitmap give 1080*1334/750 = 1920.96, truncated to 1920.
		layoutParams.height = getWindowWidth() * h_ad1 / w_ad1;

		// The same LayoutParams object is given to all four images, so they all get this size and
		// any later change to it affects all four.
		instraction_img1.setLayoutParams(layoutParams);
		instraction_img2.setLayoutParams(layoutParams);
		instraction_img3.setLayoutParams(layoutParams);
		instraction_img4.setLayoutParams(layoutParams);

	}

	@OnClick({ R.id.imgBack })
	public void ClickListener(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			// 点击事件分析
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS",
					"back_About_Instraction");
			AppManager.getAppManager().finishActivity();
			break;
		default:
			break;
		}
	}

}
