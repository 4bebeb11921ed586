/*
 * Runs a feedback form where the user types a subject and content and picks a type from a
 * three-entry list. Tapping the type row opens a string picker through Util.show, and the picker
 * reports back through the two onClick callbacks, which set the type text and dismiss Util.dialog.
 * Submitting checks the fields, builds a UserFeedBack and sends it as "feebackSend" through
 * Service. On success a dialog is shown, and confirming it closes the screen. The instance field
 * lets the anonymous callbacks and the picker reach this activity.
 */
package cn.com.dallevel.customer.users;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.utils.UIRequestCallBack;
import cn.com.dallevel.customer.views.MyButton;
import cn.com.dallevel.customer.views.MyLinearLayout;
import cn.com.dallevel.customer.views.StringPickerDialog;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tallator.mcarportframework.webserver.module.dto.UserFeedBack;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.aboutcbdt_feedback_activity)
public class AboutCBDT_FeedBackActivity extends UIActivity implements
		StringPickerDialog.OnSelectClickListener {

	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;
	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;
	@ViewInject(R.id.btnSubmit)
	private MyButton btnSubmit;

	private AboutCBDT_FeedBackActivity instance;
	@ViewInject(R.id.edttheme)
	public EditText edttheme;
	@ViewInject(R.id.edtcontent)
	public EditText edtcontent;
	@ViewInject(R.id.tvwtypeName)
	public TextView tvwtypeName;
	@ViewInject(R.id.typeLayout)
	public MyLinearLayout typeLayout;

	private List<String> typeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields and binds the @OnClick handler, so it must run before
		// initView, which uses those fields.
		ViewUtils.inject(this);
		setPageName("Page _Feedback");
		initView();
	}

	private void initView() {
		// Kept so that anonymous inner callbacks and Util.show can use this activity as context
		// and listener.
		instance = this;
		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("建议反馈");
		// set the init typelist
		typeList = new ArrayList<String>();
		typeList.add("软件漏洞");
		typeList.add("体验优化");
		typeList.add("其他");
	}

	@OnClick({ R.id.typeLayout, R.id.btnSubmit, R.id.imgBack })
	public void ClickListener(View v) {
		switch (v.getId()) {
		case R.id.typeLayout:
			String[] planArray = new String[typeList.size()];
			// The selection index is 0 when the type text is empty, otherwise indexOf of the
			// current text, for example "体验优化" gives 1; text not in the list gives -1.
			Util.show("请选择反馈类型", "type", typeList, typeList
					.toArray(planArray), 0,
					"".equals(tvwtypeName.getText().toString())?0:
					(long) typeList.indexOf(tvwtypeName.getText()
							.toString()), instance, "Feedback_Type");
			break;
		case R.id.btnSubmit:
			ClickEvent(v);
			break;
		case R.id.imgBack:
			// 点击事件分析
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS",
					"back_Feedback");
			AppManager.getAppManager().finishActivity();
			break;
		default:
			break;
		}
	}

	public void ClickEvent(View v) {
		// Checks run in this order, and the first failure shows its toast and sends nothing; they
		// compare exact text, so a subject of only spaces passes.
		if ("".equals(edttheme.getText().toString())) {
			showToast("请填写主题");
		} else if ("请选择".equals(tvwtypeName.getText().toString())) {
			showToast("请选择类别");
		} else if ("".equals(edtcontent.getText().toString())) {
			showToast("请填写您的建议");
		} else {
			UserFeedBack feedback = new UserFeedBack();
			feedback.setContent(edtcontent.getText().toString());
			feedback.setFeedbackType(tvwtypeName.getText().toString());
			feedback.setTitle(edttheme.getText().toString());

			// The entity is serialized into the request body that is sent below.
			String result = CreateRequestEntity.GetInstance(this)
					.CreateHttpRequest(feedback);
			// send to server
			Service.getInstance().SendRequestWithParams("feebackSend", result,
					new UIRequestCallBack<String>(this) {

						@Override
						public void AfterSuccess(
								ResponseInfo<String> responseInfo) {
							super.AfterSuccess(responseInfo);
							// The screen closes only when the user confirms the success dialog,
							// not as soon as the response arrives.
							Util.ShowDialog(instance, "提示", "提交成功", "确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											AppManager.getAppManager()
													.finishActivity();
										}
									});
						}
					});
		}

	}

	@Override
	public void onClick(Object object, int tag) {
		// Picker selection callback: the chosen item's text becomes the type and the tag is
		// ignored.
		tvwtypeName.setText(object.toString());
		Util.dialog.dismiss();

	}

	@Override
	public void onClick() {
		// Callback that only closes the picker, leaving the type text unchanged.
		Util.dialog.dismiss();

	}

}
