package cn.com.dallevel.customer.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.com.dallevel.customer.utils.UIActivity;
import cn.com.dallevel.customer.views.StringPickerDialog;

import java.util.List;

/**
 * Shared dialogs: the list picker, alert dialogs and one app-wide progress dialog.
 */
public class Util {
	/**
	 * The picker opened last by show.
	 */
	public static StringPickerDialog dialog;
	/**
	 * A single instance is shared by every caller. It keeps its Context until dismissDialog clears
	 * it.
	 */
	private static ProgressDialog progressDialog;

	/**
	 * Opens a picker over items, showing names; the host activity gets the choice through
	 * StringPickerDialog.OnSelectClickListener with typeTag.
	 * 
	 * @param index
	 *            position preselected in the list
	 * @param eventTag
	 *            used in the picker's button event ids
	 */
	public static void show(String title, String fragTag, List<?> items,
			String[] names, int typeTag, long index, UIActivity act,
			String eventTag) {
		// The previous picker is not closed here. Only the newest picker stays reachable through
		// dialog.
		dialog = new StringPickerDialog();
		dialog.setTitle(title);
		dialog.setObjectList(items);
		dialog.setNames(names);
		dialog.setTypeTag(typeTag);
		// The long index is narrowed to int.
		dialog.setCurrObjKey((int) index);
		dialog.setEventTag(eventTag);
		// fragTag names the fragment in the activity's support fragment manager.
		dialog.show(act.getSupportFragmentManager(), fragTag);
	}

	/**
	 * Closes the picker opened last and forgets it, since a DialogFragment cannot be dismissed
	 * twice.
	 */
	public static void dismissStringPicker() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * An alert with one button.
	 */
	public static void ShowDialog(Context context, String title, String msg,
			String okText, DialogInterface.OnClickListener ok) {
		// A null cancelText means no second button is added.
		ShowDialog(context, title, msg, okText, null, ok, null);
	}

	/**
	 * An alert with an OK button and, when cancelText is not null, a second button.
	 */
	public static void ShowDialog(Context context, String title, String msg,
			String okText, String cancelText,
			DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener cancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(okText, ok);
		if (cancelText != null) {
			builder.setNegativeButton(cancelText, cancel);
		}
		// context has to be one that can show windows, such as an Activity. An application context
		// cannot.
		builder.create().show();
	}

	/**
	 * An alert showing message under title, closed with "确定".
	 */
	public static void showResultDialog(Context context, String message,
			String title) {
		// With a null listener the button just closes the alert.
		ShowDialog(context, title, message, "确定", null);
	}

	/**
	 * Shows the single progress dialog; one still open from an earlier call is closed first.
	 */
	public static void showProgressDialog(Context context, String title,
			String msg) {
		// Without this, an earlier dialog would stay on screen with nothing left holding it to
		// close it.
		dismissDialog();
		progressDialog = ProgressDialog.show(context, title, msg);
	}

	/**
	 * Closes the progress dialog if there is one; does nothing otherwise. The reference is always
	 * cleared, so the next show starts fresh.
	 */
	public static void dismissDialog() {
		if (progressDialog != null) {
			// The dialog may already have been closed elsewhere.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}
}
