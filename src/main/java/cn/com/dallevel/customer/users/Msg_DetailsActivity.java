/*
 * initView reads the "id" extra and sets it as the OK result before anything else. It then finds
 * the message with a linear search over every message loaded from DBHelper_GreenDao and fills the
 * title, time and body. If no message matches, the three text views keep their layout contents.
 */
package cn.com.dallevel.customer.users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.db.DBHelper_GreenDao;
import cn.com.dallevel.customer.db.MsgInfo;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 消息详情：按 id 从本地数据库读取消息并显示，返回时把 id 交回消息列表，由列表标记为已读。
 */
@ContentView(R.layout.msg_details_activity)
public class Msg_DetailsActivity extends UIActivity {

	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;
	@ViewInject(R.id.tvwMsgTitle)
	private TextView tvwMsgTitle;
	@ViewInject(R.id.tvwMsgTime)
	private TextView tvwMsgTime;
	@ViewInject(R.id.tvwMsgContent)
	private TextView tvwMsgContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setPageName("Page_Msg_Details");
		initView();
	}

	private void initView() {
		tvwTitle.setText("消息详情");
		// The id falls back to 0 when the extra is absent, and that 0 is also what gets returned
		// in the result.
		long id = getIntent().getLongExtra("id", 0);
		// The result is set at once, so leaving by back also hands the id to Message_Fragment.
		Intent result = new Intent();
		result.putExtra("id", id);
		setResult(RESULT_OK, result);

		// A null result leaves the title, time and content views untouched.
		MsgInfo msg = findMsg(id);
		if (msg != null) {
			tvwMsgTitle.setText(msg.getTitle());
			tvwMsgTime.setText(msg.getTime());
			tvwMsgContent.setText(msg.getDetail());
		}
	}

	/**
	 * 从本地消息表中按 id 查找消息，找不到返回 null
	 */
	private MsgInfo findMsg(long id) {
		// Loads all stored messages and returns the first one whose id matches.
		for (MsgInfo item : DBHelper_GreenDao.getInstance(this).loadMsgInfo()) {
			// Boxing the search id and calling equals avoids unboxing the stored Long, so a row
			// with a null id is skipped instead of throwing.
			if (Long.valueOf(id).equals(item.getId())) {
				return item;
			}
		}
		return null;
	}

	@OnClick({ R.id.imgBack })
	public void onBack(View v) {
		// The back press is recorded as a behaviour event, and the result set in initView still
		// reaches the caller.
		UIApplication.GetInstance().SaveUserBehaviorData("PRESS", "back_Msg_Details");
		AppManager.getAppManager().finishActivity();
	}
}
