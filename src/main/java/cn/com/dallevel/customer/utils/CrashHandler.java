package cn.com.dallevel.customer.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception to <external storage>/crash/crash-<time>.log,
 * then hands the exception on to the handler that was the default when init ran. init does not
 * install itself; the caller sets it on the thread it wants covered.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// Captures whatever is the default now. init must run before this handler is made the
		// default, or it would hand each exception back to itself without end.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfo(ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Throwable ex) {
		File dir = new File(Environment.getExternalStorageDirectory(), "crash");
		// Locale.US keeps the name in ASCII digits. Two crashes within one second share a name,
		// and the second overwrites the first.
		String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US)
				.format(new Date());
		PrintWriter writer = null;
		try {
			// If the folder cannot be made, no log is written, but the exception is still passed
			// on.
			if (!dir.exists() && !dir.mkdirs()) {
				return;
			}
			writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time
					+ ".log")));
			ex.printStackTrace(writer);
		} catch (IOException e) {
			// The log is best effort; the exception still goes to the default handler.
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
}
