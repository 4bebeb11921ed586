/*
 * Shows the launch screen: a round progress bar fills from 0 to 100 in steps driven by delayed
 * Handler messages, then a background task holds the screen for a minimum time before opening
 * LoginActivity. onCreate starts the Baidu push service when it is not connected, then queues the
 * first tick. handleMessage reposts the tick until progress reaches 100 and then calls showpage.
 * The handler, progress counter and first-launch flag are instance state shared by these steps,
 * and onDestroy cancels any queued tick.
 */
package cn.com.dallevel.customer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.dallevel.customer.utils.AppManager;
import cn.com.dallevel.customer.utils.SPUtils;
import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.utils.UIApplication;
import cn.com.dallevel.customer.views.RoundProgressBar;

import com.baidu.android.pushservice.PushManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 启动页面
 */
@ContentView(R.layout.activity_startpage)
public class StartPage_Activity extends UIActivity implements Handler.Callback {
	/**
	 * Delay in milliseconds between progress ticks; 101 ticks (values 0 to 100) take about 2
	 * seconds to fill the bar.
	 */
	private static final int TIME_DELAY = 20;
	/**
	 * Minimum time in milliseconds that doInBackground keeps the screen up after the bar is full.
	 */
	private static final int SHOW_TIME_MIN = 2000;
	private static final int MSG_LOADING = 0x01;
	@ViewInject(R.id.progressBar)
	private RoundProgressBar progressBar;

	private Handler handler;
	private boolean isFirstIn;
	/**
	 * Next value to show; handleMessage displays it and then increments it, so it runs from 0 up
	 * to 100.
	 */
	private int progress = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setPageName("Page_Launch");
		// Push is started only when not already connected, so relaunching the screen does not
		// start it again.
		if (!PushManager.isConnected(this)) {
			PushManager.startWork(this, 0, "YOUR_BAIDU_PUSH_API_KEY");
		}
		initdata();

	}

	private void initdata() {
		handler = new Handler(this);
		// Queues the first tick; each later tick is queued from handleMessage.
		handler.sendEmptyMessageDelayed(MSG_LOADING, TIME_DELAY);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the queued tick, so the loop stops and showpage is not reached after the activity
		// is destroyed.
		handler.removeMessages(MSG_LOADING);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOADING:
			// Below 100 the bar shows the value and another tick is queued; at 100 no tick is
			// queued, so showpage runs once.
			if (progress != 100) {
				progressBar.setProgress(progress++);
				handler.sendEmptyMessageDelayed(MSG_LOADING, TIME_DELAY);
			} else {
				progressBar.setProgress(progress);
				showpage();
			}
			break;

		default:
			break;
		}
		// Returning false lets the Handler also run its own handleMessage, which a plain Handler
		// leaves empty.
		return false;
	}

	private void showpage() {
		// 异步任务，一是不阻塞主线程逻辑，二是至少显示一定时长再跳下一页面，避免过于急促
		new AsyncTask<Void, Void, Integer>() {

			@Override
			protected Integer doInBackground(Void... params) {
				long startTime = System.currentTimeMillis();
				// 此处放置其他View数据准备处理逻辑
				long loadingTime = System.currentTimeMillis() - startTime;

				// With no work between the two time readings the measured time is near zero, so
				// the thread sleeps almost the full 2000 ms; an interrupt ends the wait early and
				// the task still returns.
				if (loadingTime < SHOW_TIME_MIN) {
					// 睡眠，是为显示一定时间的画面
					try {
						Thread.sleep(SHOW_TIME_MIN - loadingTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				return 1;
			}

			@Override
			protected void onPostExecute(Integer result) {
				try {
					// 判断是否是第一次开启应用
					SharedPreferences preferences = getSharedPreferences("startconfig", MODE_PRIVATE);

					// Defaults to true when the key has never been written, which is the case on
					// the first launch.
					isFirstIn = preferences.getBoolean("isFirstIn", true);

					SPUtils.getUser(StartPage_Activity.this);

					// 不是第一次启动, 直接到登录页
					if (!isFirstIn) {
						// Both branches open LoginActivity; they differ only in the tag passed to
						// SaveMobiledata and in clearing the flag.
						UIApplication.GetInstance().SaveMobiledata("Launch");

						Intent intent = new Intent();
						intent.setClass(StartPage_Activity.this, LoginActivity.class);
						startActivity(intent);

					} else {
						UIApplication.GetInstance().SaveMobiledata("FirstLaunch");
						Intent intent = new Intent(StartPage_Activity.this, LoginActivity.class);
						startActivity(intent);
						// 改变第一次登陆标记位
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("isFirstIn", false);
						// commit writes synchronously, so the flag is stored before this method
						// goes on, and later launches take the branch above.
						editor.commit();
					}
					AppManager.getAppManager().finishActivity();
				} catch (Exception e) {
					// On any exception above, LoginActivity still opens, but finishActivity is
					// skipped and the flag may be left unchanged.
					Intent intent = new Intent(StartPage_Activity.this, LoginActivity.class);
					startActivity(intent);
				}
			}
		}.execute();
	}

}
