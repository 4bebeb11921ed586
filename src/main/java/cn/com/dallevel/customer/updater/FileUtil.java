package cn.com.dallevel.customer.updater;

import android.os.Environment;

import cn.com.dallevel.customer.utils.UIApplication;

import java.io.File;
import java.io.IOException;

/**
 * Location of the downloaded update APK.
 */
public class FileUtil {
	/**
	 * The APK being downloaded; set by createFile.
	 */
	public static File updateFile;

	/**
	 * Creates the folder UIApplication.downloadDir on external storage and the file
	 * "<appName>.apk" in it (an existing file is kept, so a download can resume), and points
	 * updateFile at it.
	 */
	public static void createFile(String appName) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), UIApplication.downloadDir);
		// mkdirs returns false for a folder that already exists, so the exists check keeps that
		// case from throwing.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("Cannot create " + dir);
		}
		updateFile = new File(dir, appName + ".apk");
		if (!updateFile.exists()) {
			updateFile.createNewFile();
		}
	}
}
