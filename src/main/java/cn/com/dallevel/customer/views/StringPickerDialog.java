/*
 * Shows a titled dialog with a StringPicker over names, letting the user step the selected index
 * and then confirm or cancel. Callers set title, names, ObjectList, currObjKey, typeTag and
 * eventTag before the view is created, since onCreateView reads them once. Confirming returns the
 * ObjectList item at the picker's index, with typeTag, to the hosting activity, which must
 * implement OnSelectClickListener. Names and ObjectList are expected to line up index by index.
 * Both buttons log a PRESS behavior event built from eventTag.
 */
package cn.com.dallevel.customer.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.utils.UIApplication;

import java.util.List;

public class StringPickerDialog extends DialogFragment {
	private List<?> ObjectList;
	private StringPickerDialog dialog;
	private String[] names;
	private ImageView imgUp;
	private ImageView imgDown;
	private StringPicker stringPicker;
	/**
	 * 标题
	 */
	private String title;
	private int typeTag;
	/**
	 * 当前对象在集合里的下标
	 */
	private int currObjKey;
	private String eventId;
	private String eventTag;// 操作事件名称 弹窗关联事件ID用
	public void setEventTag(String eventTag) {
		this.eventTag = eventTag;
	}

	public int getCurrObjKey() {
		return currObjKey;
	}

	public void setCurrObjKey(int currObjKey) {
		this.currObjKey = currObjKey;
	}

	public int getTypeTag() {
		return typeTag;
	}

	public void setTypeTag(int typeTag) {
		this.typeTag = typeTag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<?> getObjectList() {
		return ObjectList;
	}

	public void setObjectList(List<?> objectList) {
		ObjectList = objectList;
	}

	public String[] getNames() {
		return names;
	}

	public void setNames(String[] names) {
		this.names = names;
	}

	/**
	 * The two-argument onClick receives the confirmed item; the no-argument one signals a cancel.
	 */
	public interface OnSelectClickListener {
		public void onClick(Object resultObj, int typeTag);

		public void onClick();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Removes the window's own title bar; the title is shown in tvwTitle instead.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);
		View view = inflater.inflate(R.layout.custom_open_village_dialog, null);
		final TextView tvwTitle = (TextView) view.findViewById(R.id.tvwTitle);
		imgUp = (ImageView) view.findViewById(R.id.imgUp);
		imgDown = (ImageView) view.findViewById(R.id.imgDown);
		Button btnCannel = (Button) view.findViewById(R.id.btnCannel);
		Button btnOK = (Button) view.findViewById(R.id.btnOK);
		stringPicker = (StringPicker) view.findViewById(R.id.spickerContext);
		tvwTitle.setText(title);
		stringPicker.setValues(names);
		// currObjKey is an index into names. The arrow icons keep their layout images until the
		// first arrow click calls chanangeResouce.
		stringPicker.setCurrent(currObjKey);
		imgUp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int currValue = stringPicker.getCurrent();
				// Up moves to a higher index and stops at the last name; with three names, index 2
				// stays 2.
				if (currValue != names.length - 1) {
					stringPicker.setCurrent(currValue + 1);
				}
				chanangeResouce();
			}
		});
		imgDown.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int currValue = stringPicker.getCurrent();
				if (currValue != 0) {
					stringPicker.setCurrent(currValue - 1);
				}
				chanangeResouce();
			}
		});
		btnOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
				// Neither button dismisses the dialog here. The event id reads btn_Dialog_, then
				// eventTag, then _OK.
				eventId = String.format("btn_Dialog_%s_OK", eventTag);
				UIApplication.GetInstance().SaveUserBehaviorData("PRESS", eventId);
				// The picker index selects the ObjectList item, so ObjectList must hold at least
				// as many items as names. Any exception thrown in this block, including one from
				// the listener, is only printed.
				Object obj = ObjectList.get(stringPicker.getCurrent());
				OnSelectClickListener listener = (OnSelectClickListener) getActivity();
				listener.onClick(obj, typeTag);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		btnCannel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				eventId = String.format("btn_Dialog_%s_Canel", eventTag);
				UIApplication.GetInstance().SaveUserBehaviorData("PRESS", eventId);
				OnSelectClickListener listener = (OnSelectClickListener) getActivity();
				listener.onClick();
			}
		});
		return view;
	}

	/**
	 * Dims the down arrow at index 0 and the up arrow at the last name, matching the limits used by
	 * the arrow click handlers.
	 */
	private void chanangeResouce() {
		int currValue = stringPicker.getCurrent();
		if (currValue == 0) {
			imgDown.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_down_u));
		} else {
			imgDown.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_down_o));
		}
		if (currValue == names.length - 1) {
			imgUp.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_up_u));
		} else {
			imgUp.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_up_o));
		}
	}
}
