/*
 * initView decodes the image file named by the "filepath" extra into the ImageView. Submit opens
 * Car_AddOrUpdActivity for a result, and onActivityResult passes a successful result up to this
 * screen's own caller before closing. A cancelled add leaves this screen open.
 */
package cn.com.dallevel.customer.users;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.views.MyButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 显示刚拍摄的照片（extra "filepath"），并可继续添加车辆；添加成功的结果原样交回给启动者。
 */
@ContentView(R.layout.mycamera_viewpicture_activity)
public class MyCamera_ViewPicture extends UIActivity {

	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;
	@ViewInject(R.id.imgPicture)
	private ImageView imgPicture;
	@ViewInject(R.id.btnSubmit)
	private MyButton btnSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setPageName("Page_MyCamera_ViewPicture");
		initView();
	}

	private void initView() {
		tvwTitle.setText("车辆照片");
		String filepath = getIntent().getStringExtra("filepath");
		// A missing extra or an undecodable file (decodeFile returns null) leaves the ImageView
		// empty rather than failing.
		if (filepath != null) {
			// The image is decoded at full size, with no sampling options.
			Bitmap bitmap = BitmapFactory.decodeFile(filepath);
			if (bitmap != null) {
				imgPicture.setImageBitmap(bitmap);
			}
		}
	}

	@OnClick({ R.id.imgBack, R.id.btnSubmit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			// The back press is recorded as a behaviour event, and no result is set, so the caller
			// sees a cancel.
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS", "back_MyCamera_ViewPicture");
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.btnSubmit:
			// Request 1 matches the "car added" code Car_MainActivity expects back.
			startActivityForResult(new Intent(this, Car_AddOrUpdActivity.class), 1);
			break;
		default:
			break;
		}
	}

	/**
	 * A saved car (extra "car") is handed on unchanged to whoever started this screen for result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a cancelled add, keeps this screen open so the user can try
		// again.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// The result must be set before finishing, or the caller would not receive it.
			setResult(RESULT_OK, data);
			// Passing this instance finishes exactly this screen and removes it from the
			// AppManager stack, whatever sits on top.
			AppManager.getAppManager().finishActivity(this);
		}
	}
}
