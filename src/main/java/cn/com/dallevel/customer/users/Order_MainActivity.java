/*
 * Shows the "my orders" menu and opens the order list for whichever category the user taps. xUtils
 * injection fills the view fields and binds clicks to one handler. That handler picks a
 * PageSourceType per category and passes it to Order_ListActivity under the "page" extra. The back
 * button logs a PRESS event before closing.
 */
package cn.com.dallevel.customer.users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.entities.PageSourceType;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.order.Order_ListActivity;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.order_main_activity)
public class Order_MainActivity extends UIActivity {

	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;
	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;
	@ViewInject(R.id.imgBack)
	private Button imgBack;
	@ViewInject(R.id.imgParkingfee)
	private ImageView imgParkingfee;
	@ViewInject(R.id.imgParkingfeeGoto)
	private ImageView imgParkingfeeGoto;
	@ViewInject(R.id.imgRefueling)
	private ImageView imgRefueling;
	@ViewInject(R.id.imgRefuelingGoto)
	private ImageView imgRefuelingGoto;
	@ViewInject(R.id.imgWash)
	private ImageView imgWash;
	@ViewInject(R.id.imgWashGoto)
	private ImageView imgWashGoto;
	@ViewInject(R.id.layoutParkingfee)
	private LinearLayout layoutParkingfee;
	@ViewInject(R.id.layoutRefueling)
	private LinearLayout layoutRefueling;
	@ViewInject(R.id.layoutWash)
	private LinearLayout layoutWash;
	@ViewInject(R.id.tvwParkingfee)
	private TextView tvwParkingfee;
	@ViewInject(R.id.tvwRefueling)
	private TextView tvwRefueling;
	@ViewInject(R.id.tvwWash)
	private TextView tvwWash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, because it fills the @ViewInject fields; with the order
		// reversed, initView would dereference null views.
		ViewUtils.inject(this);
		setPageName("Page_Order_Main");
		initView();
	}

	private void initView() {
		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("我的订单");
	}

	/**
	 * Every id listed here routes to this one method, and the switch tells them apart; a listed id
	 * with no matching case falls through to default and does nothing.
	 */
	@OnClick({ R.id.layoutParkingfee, R.id.layoutWash,
			R.id.layoutMaintenance, R.id.layoutRefueling,R.id.layoutCarServerPackage,
			R.id.layoutInsure, R.id.imgBack })
	public void onLayoutClick(View v) {
		// Built on every click but started only by the category cases; the "page" extra is what
		// Order_ListActivity receives to know which kind of order to list.
		Intent intent = new Intent(this, Order_ListActivity.class);
		switch (v.getId()) {
		case R.id.layoutParkingfee:
			intent.putExtra("page", PageSourceType.MONTHLY_PAY_ONLINE);
			startActivity(intent);
			break;
		case R.id.layoutWash:
			intent.putExtra("page", PageSourceType.SERVER_WASH_PAY);
			startActivity(intent);
			break;
		case R.id.layoutMaintenance:
			intent.putExtra("page", PageSourceType.SERVER_MAINTENANCE_PAY);
			startActivity(intent);
			break;
		case R.id.layoutRefueling:
			intent.putExtra("page", PageSourceType.SERVER_REFUELING);
			startActivity(intent);
			break;
		case R.id.layoutCarServerPackage:
			intent.putExtra("page", PageSourceType.SERVER_PACKAGE);
			startActivity(intent);
			break;
		case R.id.layoutInsure:
			intent.putExtra("page", PageSourceType.INSURE);
			startActivity(intent);
			break;
		// The PRESS event is saved before finishActivity so the back tap is recorded even though
		// the screen closes right after.
		case R.id.imgBack:
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS",
					"back_Order_Main");
			AppManager.getAppManager().finishActivity();
			break;
		default:
			break;
		}
	}

}
