/*
 * Downloads an update APK over HTTP on a background thread and shows its progress in a custom
 * notification. When the download completes, the notification is turned into one that opens the
 * package installer. createAPP sets up the notification before starting the thread, because the
 * handler updates that notification when the thread posts progress. The worker reads saved resume
 * state from MonitorData, calls downloadUpdateFile, and reports progress, success or failure to
 * the Handler as Messages. The Handler updates the notification and saves progress back through
 * MonitorData. The volatile stop flag is checked both by the read loop and by the handler.
 */
package cn.com.dallevel.customer.updater;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import cn.com.dallevel.customer.MainTabActivity;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.service.Constant;
import cn.com.dallevel.customer.utils.UIApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService {
	private Notification notification;
	private NotificationManager notificationManager;
	private int notification_id = 0;
	private PendingIntent pendingIntent;
	/**
	 * Starts as true and becomes false only in createAPP. The read loop breaks once it is true
	 * again, and DOWN_OK is sent only while it is still false.
	 */
	private volatile boolean stop = true;
	private Thread thread;
	private String app_name;
	private Intent updateIntent;
	// 下载地址
	private static String down_url;
	// 连接超时
	private static final int TIMEOUT = 30 * 1000;

	private static UpdateService instance = new UpdateService();

	/**
	 * Each call copies Constant.downURL into down_url. The worker reads down_url when it runs, so
	 * it uses the value from the most recent call.
	 */
	public static UpdateService GetInstance() {		
		down_url = Constant.downURL;
		return instance;
	}

	// 下载失败
	private static final int DOWN_ERROR = 1000;
	// 下载完成
	private static final int DOWN_OK = 1001;
	// 更新进度
	private static final int DOWN_PROCESS = 1002;

	public void createAPP() {
		stop = false;
		app_name = "app";
		try {
			// A failure to create the file is ignored, and the download is still attempted.
			FileUtil.createFile(app_name);
		} catch (Exception e) {

		}
		this.createNotification();
		this.createThread();
	}

	public boolean checkNetworkAvailable() {
		boolean isAvailable = false;
		ConnectivityManager manager = (ConnectivityManager) Common.CurrentContext
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// With no active network this returns false.
		if (manager.getActiveNetworkInfo() != null) {
			isAvailable = manager.getActiveNetworkInfo().isAvailable();
		}
		return isAvailable;
	}

	public boolean judgeWifi() {
		boolean istrue = false;
		ConnectivityManager manager = (ConnectivityManager) Common.CurrentContext
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// 检有wifi
		State wifiState = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getState();
		// Only a Wi-Fi connection that is connected or connecting gives true. The mobile branch
		// leaves the result false.
		if (wifiState == State.CONNECTED || wifiState == State.CONNECTING) {
			istrue = true;
		} else {
			// 检有gprs，移动网络不算作wifi
			NetworkInfo.State state = manager.getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE).getState();
			if (state == State.CONNECTED || state == State.CONNECTING) {
			}
		}
		return istrue;
	}

	public void Stop() {
		try {

			// Setting stop makes the read loop break after its current read. The thread is neither
			// interrupted nor joined.
			if (thread != null)
				stop = true;
		} catch (Exception ex) {
		}
		this.notificationManager.cancel(notification_id);
	}

	public void createThread() {
		thread = new Thread(new Runnable() {
			public void run() {
				long downloadSize = 0;
				try {

					MonitorData monitor = new MonitorData();
					// A saved updateCount of 100 means the last download reached its final 5%
					// step. The state is then cleared and the file is fetched from the start.
					if (monitor.updateCount == 100) {
						monitor.Offset = 0;
						monitor.updateCount = 0;
						monitor.totalSize = 0;
					}
					// Resuming happens only when the saved version equals the server version.
					// Otherwise a Process of zeros starts a full download that overwrites the
					// file.
					if (monitor.Version == UIApplication.serverVersion) {
						Process process = new Process();
						process.downloadCount = monitor.Offset;
						process.updateCount = monitor.updateCount;
						process.totalSize = monitor.totalSize;
						downloadSize = downloadUpdateFile(down_url,
								FileUtil.updateFile.toString(), process);
					} else {
						Process process = new Process();
						downloadSize = downloadUpdateFile(down_url,
								FileUtil.updateFile.toString(), process);
					}
					Thread.sleep(500);
					// Success is reported only if bytes arrived and Stop was not called during the
					// download.
					if (downloadSize > 0 && !stop) {
						Message message = handler.obtainMessage();
						message.what = DOWN_OK;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					// Any exception, including the 404 check in downloadUpdateFile, ends up as a
					// DOWN_ERROR notification.
					e.printStackTrace();
					Message message = handler.obtainMessage();
					message.what = DOWN_ERROR;
					handler.sendMessage(message);
				}
			}

		});
		// Marked as a daemon so this thread alone does not keep the process's VM running.
		thread.setDaemon(true);
		thread.start();
	}

	RemoteViews contentView;

	public void createNotification() {
		notificationManager = (NotificationManager) Common.CurrentContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "";
		contentView = new RemoteViews(Common.CurrentContext.getPackageName(),
				R.layout.custom_updater_item);
		contentView.setTextViewText(R.id.notificationTitle, "正在下载...");
		contentView.setTextViewText(R.id.notificationPercent, "0%");
		// The bar's maximum of 100 matches the percent values carried in the DOWN_PROCESS
		// messages.
		contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
		notification.contentView = contentView;
		updateIntent = new Intent(Common.CurrentContext, MainTabActivity.class);
		updateIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(Common.CurrentContext, 0,
				updateIntent, 0);
		notification.contentIntent = pendingIntent;
		notificationManager.notify(notification_id, notification);
	}

	/**
	 * Built with the no-argument constructor, so it is tied to the looper of the thread that first
	 * loads this class and creates the singleton. Messages are handled on that thread.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_OK:
				try {
					Uri uri = Uri.fromFile(FileUtil.updateFile);
					Intent installIntent = new Intent(Intent.ACTION_VIEW);
					installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					installIntent.setAction(Intent.ACTION_VIEW);
					installIntent.setDataAndType(uri,
							"application/vnd.android.package-archive");
					// Tapping the finished notification opens the installer for
					// FileUtil.updateFile, and FLAG_AUTO_CANCEL removes the notification on tap.
					pendingIntent = PendingIntent.getActivity(
							Common.CurrentContext, 0, installIntent, 0);
					notification.setLatestEventInfo(Common.CurrentContext,
							app_name, "下载完成", pendingIntent);
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notificationManager.notify(notification_id, notification);
					//提示首次如
					SharedPreferences mPreferences = MainTabActivity.Instance.getSharedPreferences("startconfig", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = mPreferences.edit();
					editor.putBoolean("isFirstIn", true);
					editor.commit();
				} catch (Exception ex) {
					ex.getMessage();
				}
				break;
			// 下载失败
			case DOWN_ERROR:
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				// Reuses the current pendingIntent, which opens MainTabActivity as created in
				// createNotification.
				notification.setLatestEventInfo(Common.CurrentContext, app_name,
						"下载失败", pendingIntent);
				notificationManager.notify(notification_id, notification);
				break;
			case DOWN_PROCESS:
				// Progress that arrives after Stop is ignored, so nothing is saved for that part.
				if (!stop) {
					Process process = (Process) msg.obj;
					contentView.setTextViewText(R.id.notificationPercent,
							process.updateCount + "%");
					contentView.setProgressBar(R.id.notificationProgress, 100,
							process.updateCount, false);
					notificationManager.notify(notification_id, notification);

					// The constructor first reloads the shared values. All four fields are then
					// overwritten and flushed, so the file is rewritten at every 5% step.
					MonitorData monitor = new MonitorData();
					monitor.Version = UIApplication.serverVersion;
					monitor.Offset = process.downloadCount;
					monitor.updateCount = process.updateCount;
					monitor.totalSize = process.totalSize;
					monitor.Update();
				}
				break;
			default:
				notificationManager.cancel(notification_id);
				break;
			}
		}
	};

	/*
	 * 文件下载 : down_url 网络下载地址 file 本地文件
	 */
	public long downloadUpdateFile(String down_url, String file, Process process)
			throws Exception {
		int down_step = 5;// 提示step
		int totalSize;// 文件总大小
		int downloadCount = process.downloadCount;// 已经下载好的大小
		int updateCount = process.updateCount;// 已提示的进度百分比

		InputStream inputStream = null;
		OutputStream os = null;
		HttpURLConnection httpURLConnection = null;
		URL url = new URL(down_url);
		// 设置连接类型
		httpURLConnection = (HttpURLConnection) url.openConnection();
		httpURLConnection.setConnectTimeout(TIMEOUT);
		httpURLConnection.setReadTimeout(TIMEOUT);
		httpURLConnection.setRequestMethod("GET");

		if (httpURLConnection.getResponseCode() == 404) {
			throw new Exception("fail!");
		}

		// No Range header is sent, so the length is that of the whole file, and already-saved
		// bytes are skipped in the stream below. Status codes other than 404 that are 400 or above
		// make getInputStream throw.
		totalSize = httpURLConnection.getContentLength();// 取数据文件大小
		inputStream = httpURLConnection.getInputStream();
		if (downloadCount > 0) {
			downloadCount = (int) new File(file).length();// 从文件实际长度续传：上次保存进度后仍可能写入了数据
			os = new FileOutputStream(file, true);
		} else {
			// Passing false truncates any earlier partial file.
			os = new FileOutputStream(file, false);
		}
		byte[] buffer = new byte[1024];
		int readsize = 0;
		long skiped = 0;
		// 断点续传：跳过已下载的部分
		while (skiped < downloadCount) {
			// skip may return fewer bytes than asked for, so the loop repeats until the saved
			// length has been passed.
			long n = inputStream.skip(downloadCount - skiped);
			if (n == 0) {// 流已结束：服务器文件比已下载的部分短
				throw new Exception("fail!");
			}
			skiped = skiped + n;
		}

		while ((readsize = inputStream.read(buffer)) != -1) {
			// The flag is checked after a read, so the bytes from that read are not written.
			if (stop) {
				break;
			}
			os.write(buffer, 0, readsize);
			downloadCount += readsize;// 统计下载里程
			// With a totalSize of 100000, the first chunk always reports 5%, because updateCount
			// is 0. The next report comes at 10%, because 10 - 5 >= 5. Multiplying by 100L keeps
			// the product from overflowing an int on large files.
			if (updateCount == 0 || downloadCount * 100L / totalSize - down_step >= updateCount) {
				updateCount += down_step;
				// 改变通知栏
				Message msg = handler.obtainMessage();
				msg.what = DOWN_PROCESS;

				// A new Process for each message keeps the handler from seeing later changes to
				// these counts.
				Process process1 = new Process();
				process1.downloadCount = downloadCount;
				process1.totalSize = totalSize;
				process1.updateCount = updateCount;

				msg.obj = process1;
				handler.sendMessage(msg);
			}
		}
		if (httpURLConnection != null) {
			httpURLConnection.disconnect();// 断开连接
		}
		inputStream.close();
		os.close();
		// The total includes resumed bytes. After Stop it is a partial count, but the caller
		// checks stop before treating it as success.
		return downloadCount;
	}
}
