package cn.com.dallevel.customer.utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache folders; the folders themselves are kept.
 */
public class DataCleanManager {

	/**
	 * Deletes everything under /data/data/<package>/cache.
	 */
	public static void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	/**
	 * Deletes everything under the external cache folder, if there is one.
	 */
	public static void cleanExternalCache(Context context) {
		deleteContents(context.getExternalCacheDir());
	}

	private static void deleteContents(File directory) {
		if (directory == null) {
			return;
		}
		File[] files = directory.listFiles();
		// listFiles gives null when the path is not a directory or cannot be read.
		if (files == null) {
			return;
		}
		for (File item : files) {
			if (item.isDirectory()) {
				// Emptied first, because File.delete fails on a directory that still has entries.
				deleteContents(item);
			}
			item.delete();
		}
	}
}
