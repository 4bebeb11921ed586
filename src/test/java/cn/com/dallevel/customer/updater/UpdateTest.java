package cn.com.dallevel.customer.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.AppTest;
import cn.com.dallevel.customer.users.User_AboutCBDTActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The version check and the download of a newer version. */
public class UpdateTest extends AppTest {
	/**
	 * The release notes the seeded version carries. The dialog text must match exactly, including
	 * the "\r\n".
	 */
	private static final String NOTES = "发现新版本,建议立即更新使用.\r\n修复已知问题";

	/**
	 * The updater keeps its service and its resume file (IniHelper, which reads the path of the
	 * external storage once) in static fields; Robolectric gives each test another external storage.
	 */
	@Before
	public void resetUpdater() throws Exception {
		setStatic(IniHelper.class, "ini", new IniHelper());
		setStatic(UpdateService.class, "instance", new UpdateService());
	}

	/**
	 * Replaces a private static field by reflection; set(null, ...) addresses the static field.
	 */
	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/**
	 * Sets the Wi-Fi state the updater reads. When it is disconnected, the updater asks before
	 * using mobile data.
	 */
	private static void wifi(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
						: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	private static NotificationManager notifications() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The text of the updater's notification, or null. */
	private static String notice() {
		// The updater's notification has id 0. The result is null when nothing is posted or it has
		// no text.
		Notification n = shadowOf(notifications()).getNotification(0);
		CharSequence text = n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT);
		return text == null ? null : text.toString();
	}

	private static File apk() {
		return new File(Environment.getExternalStorageDirectory(), "updater/app.apk");
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** The package the server hands out. */
	private String served() {
		return backend.state.files.get(backend.state.version.getFilePath());
	}

	private static View later() {
		// The "later" choice is the negative button of the newest dialog.
		return ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE);
	}

	/** Checks from the about page and agrees to update; the download runs to its end. */
	private void updateFromAbout(User_AboutCBDTActivity about) throws Exception {
		// Clears earlier notifications so that the wait matches this run's "download finished"
		// text and not the text left by the previous run.
		notifications().cancelAll();
		click(about, R.id.btnCheckUpd);
		waitFor(() -> NOTES.equals(dialog()));
		dialogOk();
		waitFor(() -> "下载完成".equals(notice()));
	}

	@Test
	public void aNewerVersionIsOfferedAndDownloadedOnWifi() throws Exception {
		logIn("driver01");
		wifi(true);
		main(true);
		waitFor(() -> NOTES.equals(dialog()));
		// An update that is not forced can be postponed.
		assertEquals(View.VISIBLE, later().getVisibility());
		assertEquals("稍后更新", ((android.widget.Button) later()).getText().toString());

		dialogOk();
		// The progress notification, with its custom layout, is posted as soon as the update is
		// accepted.
		Notification progress = shadowOf(notifications()).getNotification(0);
		assertEquals(R.layout.custom_updater_item, progress.contentView.getLayoutId());
		waitFor(() -> "下载完成".equals(notice()));
		// FileUtil.updateFile must point at the file that was actually written.
		assertEquals(apk().getAbsoluteFile(), FileUtil.updateFile.getAbsoluteFile());
		assertEquals(served(), read(apk()));
	}

	@Test
	public void aForcedUpdateCannotWaitAndMobileDataIsAgreedFirst() throws Exception {
		logIn("driver01");
		wifi(false);
		synchronized (backend.state) {
			backend.state.version.setForce(1);
		}
		main(true);
		waitFor(() -> NOTES.equals(dialog()));
		// A forced update hides the "later" button.
		assertEquals(View.GONE, later().getVisibility());

		dialogOk();
		assertEquals("Wifi未连接，继续升级会产生流量费用，是否继续?", dialog());
		// Nothing is downloaded until mobile data is agreed to.
		assertNull(shadowOf(notifications()).getNotification(0));
		dialogOk();
		waitFor(() -> "下载完成".equals(notice()));
		assertEquals(served(), read(apk()));
	}

	@Test
	public void aPartialDownloadIsResumedOnlyForTheSameVersion() throws Exception {
		logIn("driver01");
		wifi(true);
		String full = served();
		User_AboutCBDTActivity about = start(User_AboutCBDTActivity.class);

		// Ten bytes of version 2 are on disk (marked here so that they can be told apart).
		partial("##########", 2, full.length());
		updateFromAbout(about);
		// The download resumes at offset 10: the first 10 bytes are kept and the rest comes from
		// the server.
		assertEquals("##########" + full.substring(10), read(apk()));

		// Ten bytes of an older version are dropped and the whole file is fetched.
		partial("##########", 1, full.length());
		updateFromAbout(about);
		assertEquals(full, read(apk()));

		// Five more bytes were written after the last progress save; they are kept, not fetched twice.
		partial("##########", 2, full.length());
		Files.write(apk().toPath(), "#####".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		updateFromAbout(about);
		// The resume point is the file's length, 15, not the saved offset, 10.
		assertEquals("###############" + full.substring(15), read(apk()));
	}

	@Test
	public void theProgressOfAPackageOver21MbReachesTheEnd() throws Exception {
		logIn("driver01");
		wifi(true);
		synchronized (backend.state) {
			// 22,000,000 one-byte characters. At this size bytes × 100 is 2.2 billion, which
			// exceeds int's 2,147,483,647, and the progress must still reach 100.
			backend.state.files.put(backend.state.version.getFilePath(), new String(new char[22000000]).replace('\0', '#'));
		}
		updateFromAbout(start(User_AboutCBDTActivity.class));
		// A new MonitorData reads the saved progress back from the resume file.
		assertEquals(100, new MonitorData().updateCount);
	}

	/** Leaves a partial download of a version, as the updater records it while downloading. */
	private static void partial(String bytes, int version, int totalSize) throws Exception {
		apk().getParentFile().mkdirs();
		Files.write(apk().toPath(), bytes.getBytes(StandardCharsets.UTF_8));
		MonitorData monitor = new MonitorData();
		monitor.Version = version;
		monitor.Offset = bytes.length();
		monitor.updateCount = 5;
		monitor.totalSize = totalSize;
		monitor.Update();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "updater/system.txt").exists());
	}
}
