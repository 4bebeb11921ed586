/*
 * Android screen that lists the items of the user's service packages and lets the user apply to
 * use one. On first window focus it shows a loading popup and requests "mergePackageDetail"; the
 * parsed list either fills the XListView through a new adapter or, when empty, is replaced by a
 * warning text. The popup's retry hook repeats the same request. Applying for an item sends
 * "processPackage" with that item's id once it still has uses left, and confirming the success
 * dialog re-arms the first-load flag so the details are fetched again.
 */
package cn.com.dallevel.customer.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.adapter.ApplyPackageDetailAdapter;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.entities.ServerPackageDetails;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveResponse_Order;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.DialogUtils;
import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIRequestCallBack;
import cn.com.dallevel.customer.views.Loader_PopupWindow;
import cn.com.dallevel.customer.views.XListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.package_activity)
public class PackageActivity extends UIActivity implements XListView.IXListViewListener, ApplyPackageDetailAdapter.OnApplyServerListener {

	@ViewInject(R.id.imgBack)
	private Button imgBack;

	@ViewInject(R.id.tvwTitle)
	private TextView tvwTitle;

	@ViewInject(R.id.tvwwarning)
	private TextView tvwwarning;

	private final Handler handler = new Handler();

	@ViewInject(R.id.ls_packages)
	private XListView ls_packages;

	private ApplyPackageDetailAdapter adapter;

	// 前一次执行加载更多时间
	private String lastLoadTimeString;

	/**
	 * Replaced wholesale by each successful details response, not appended to.
	 */
	private List<ServerPackageDetails> list;

	@ViewInject(R.id.tvwfunction)
	private TextView tvwfunction;

	/**
	 * Set in initView so anonymous callbacks can pass the activity where `this` would mean the
	 * callback.
	 */
	private PackageActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			ViewUtils.inject(this);
			setPageName("Package_Details");
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		instance = this;
		tvwfunction.setVisibility(View.GONE);
		tvwTitle.setText("汽车服务");
		tvwwarning.setVisibility(View.GONE);
		ls_packages.setVisibility(View.VISIBLE);
		ls_packages.setXListViewListener(this);
		// Loading more by pulling up is turned off; refresh still works.
		ls_packages.setPullLoadEnable(false);
		list = new ArrayList<ServerPackageDetails>();
		adapter = new ApplyPackageDetailAdapter(list, instance);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus comes back repeatedly, for example after dialogs close, so the flag limits loading
		// to once until something sets it true again.
		if (hasFocus && isFirstLoad) {
			isFirstLoad = false;
			// The popup covers the content view while the request runs, and its status is updated
			// from the response callback.
			Loader_PopupWindow loader = DialogUtils.ShowPopupWindow(instance, getWindow().findViewById(android.R.id.content));
			loader.setLoadingEvent(new ReLoadListener());
			getDetails();
		}
	}

	private void getDetails() {
		String param = CreateRequestEntity.GetInstance(this).CreateHttpRequest();
		Service.getInstance().SendRequestWithParams("mergePackageDetail", param, new RequestCallBackWhitoutUI<String>(this) {
			@Override
			public void AfterSuccess(ResponseInfo<String> responseInfo) {
				super.AfterSuccess(responseInfo);
				try {
					list = ResolveResponse_Order.GetInstance(instance).ResolveServerPackageDetails(responseInfo.result);
					// An empty result hides the list and shows the warning instead of setting an
					// adapter.
					if (list.size() == 0) {
						tvwwarning.setVisibility(View.VISIBLE);
						ls_packages.setVisibility(View.GONE);
					} else {
						adapter = new ApplyPackageDetailAdapter(list, instance);
						ls_packages.setAdapter(adapter);
					}
					// Success is reported for both the empty and the non-empty case; only a parse
					// or UI exception reports a client error.
					DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SUCCESS);
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
				}
			}
		});
	}

	@OnClick(R.id.imgBack)
	public void Close() {

		AppManager.getAppManager().finishActivity();
	}

	@Override
	public void onRefresh() {
		// Refresh does not fetch data; after 2000 ms it only stops the pull indicators.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	private void onLoad() {
		try {
			ls_packages.stopRefresh();
			ls_packages.stopLoadMore();
			ls_packages.setRefreshTime(lastLoadTimeString);
		} catch (Exception e) {
			Log.v("crazy", e.getMessage());
		}
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void onItemApply(View v) {
		// The clicked view's tag carries the item to apply for.
		final ServerPackageDetails bean = (ServerPackageDetails) v.getTag();
		// Remaining uses are total minus used; with 5 total and 5 used the result is 0, so a
		// notice is shown and no request is sent, while 5 and 3 leave 2 and the request proceeds.
		if (bean.getTotalTimes() - bean.getUsedTimes() == 0) {
			Util.showResultDialog(instance, "套餐该项服务次数已经使用完！", "提示");
			return;
		}
		String param = CreateRequestEntity.GetInstance(this).CreateHttpRequest(bean.getPackageItemId());
		Service.getInstance().SendRequestWithParams("processPackage", param, new UIRequestCallBack<String>(this) {
			@Override
			public void AfterSuccess(ResponseInfo<String> responseInfo) {
				super.AfterSuccess(responseInfo);
				try {
					Util.ShowDialog(instance, "提示", "申请成功，稍后客服会与您联系！", "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Once the dialog is confirmed and the window regains focus,
							// onWindowFocusChanged sees the flag and reloads the details, so the
							// updated usage shows.
							PackageActivity.this.isFirstLoad = true;
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					Util.showResultDialog(instance, "发生未知错误,请稍后再试！", "提示");
				}

			}
		});
	}

	/**
	 * Hooked to the loading popup so its retry action re-runs the details request.
	 */
	class ReLoadListener implements Loader_PopupWindow.Iloading {

		@Override
		public void OnReTry() {
			getDetails();
		}
	}
}
