/*
 * Home tab. It inflates the home layout, greets the stored user by name in orange HTML, and scales
 * the logo to half the screen width. Four image buttons open the garage, wash and package screens,
 * and the fourth only shows a notice dialog. One instance is kept in a static field: GetInstance
 * reuses it, registers it in BaseFragment.fragments and stamps beginTime, and clearInstance drops
 * it so the next call builds a fresh one.
 */
package cn.com.dallevel.customer.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.entities.UserInfo;
import cn.com.dallevel.customer.order.PackageActivity;
import cn.com.dallevel.customer.server.Wash_MainActivity;
import cn.com.dallevel.customer.users.Garage_MainActivity;
import cn.com.dallevel.customer.utils.SPUtils;
import cn.com.dallevel.customer.views.MyImageView;

/**
 * 首页
 */
public class FirstPage_Fragment extends BaseFragment implements View.OnClickListener {
	private MyImageView imgGarage;
	private MyImageView imgWash;
	private MyImageView imgSMWB;
	private MyImageView imgDKJY;
	private View view;
	private TextView tvwwelcome;
	private UserInfo user;
	private ImageView imglogo;
	private static FirstPage_Fragment instance;
	private final boolean stop =false;

	@Override
	public void clearInstance() {
		instance = null;
	}

	public FirstPage_Fragment() {
	}

	/**
	 * Runs its steps on every call, including reuse. The HashSet keeps a single entry for the
	 * instance, while beginTime is overwritten each time.
	 */
	public static FirstPage_Fragment GetInstance() {
		if (instance == null) {
			instance = new FirstPage_Fragment();
		}
		BaseFragment.fragments.add(instance);
		beginTime = TimeHelper.GetCurrentDateTime();
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run before initData, because initData writes into the tvwwelcome view that
		// initView looks up.
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_firstpage, container, false);
		// This name is what onDestroy in BaseFragment records as the page.
		PageName = "Page_FirstPage";
		initView();
		initData();
		return view;
	}

	private void initView() {
		tvwwelcome = (TextView) view.findViewById(R.id.tvwwelcome);
		imgGarage = (MyImageView) view.findViewById(R.id.imgGarage);// 私人车库按钮
		imgWash = (MyImageView) view.findViewById(R.id.imgWash);// 微车服按钮
		imgSMWB = (MyImageView) view.findViewById(R.id.imgSMWB);
		imgDKJY = (MyImageView) view.findViewById(R.id.imgDKJY);
		imglogo = (ImageView) view.findViewById(R.id.imglogo);
		imgGarage.setOnClickListener(this);
		imgWash.setOnClickListener(this);
		imgSMWB.setOnClickListener(this);
		imgDKJY.setOnClickListener(this);
		changeLogoSize();
	}

	/**
	 * 将logo宽度设为屏幕宽度的一半，并按原图比例设置高度
	 */
	private void changeLogoSize() {
		ApplicationInfo appInfo = getActivity().getApplicationInfo();
		// The drawable is looked up by its name, "logo", in the app's own package at run time, not
		// through a generated R id.
		int resID = getResources().getIdentifier("logo", "drawable",
				appInfo.packageName);
		// The full bitmap is decoded only to read its original width and height for the aspect
		// ratio.
		Bitmap temp = BitmapFactory.decodeResource(getResources(), resID);
		int w_ad = temp.getWidth();
		int h_ad = temp.getHeight();

		ViewGroup.LayoutParams layoutParams = imglogo.getLayoutParams();
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int width = wm.getDefaultDisplay().getWidth();
		layoutParams.width = width / 2;

		// Multiplying before dividing keeps integer rounding small. For example, a 400x200 logo on
		// a 1080-pixel screen gets width 540 and height 200*1080/(400*2) = 270, which keeps the
		// 2:1 shape.
		layoutParams.height = h_ad * width / (w_ad * 2);
		imglogo.setLayoutParams(layoutParams);

	}

	/**
	 * Any exception while loading the user or building the greeting is shown as a toast instead of
	 * ending the screen.
	 */
	private void initData() {
		try {

			user = SPUtils.getUser(getActivity());
			// The user's name replaces %s inside the font tag, and Html.fromHtml then turns that
			// tag into colored text.
			String html = String.format(
					"<font color=#F68A16>%s</font> 童鞋，欢迎来到您的私人车库",
					user.getName());
			tvwwelcome.setText(Html.fromHtml(html));

		} catch (Exception e) {
			showToast(e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Dispatches on the id of the clicked view; ids outside the four buttons fall through and
		// do nothing.
		switch (v.getId()) {
		// 私人车库
		case R.id.imgGarage:
			intent = new Intent(getActivity(), Garage_MainActivity.class);
			startActivity(intent);
			break;
		// 微车服
		case R.id.imgWash:
			intent = new Intent(getActivity(), Wash_MainActivity.class);
			startActivity(intent);
			break;
		// 省免无忧
		case R.id.imgSMWB:
			intent = new Intent(getActivity(), PackageActivity.class);
			startActivity(intent);

			break;
		// 代客加油
		case R.id.imgDKJY:
			Util.showResultDialog(getActivity(),
					"本小区暂不提供该服务，敬请期待",
					"提示");
			break;
		}
	}

}
