/*
 * Provides a stepper control: a field inflated from the numberselector layout, with reduce and
 * increase images, that keeps currValue between minValue and maxValue. Button clicks step
 * currValue by varValue, write it into the field, log a PRESS behavior event tagged with
 * NumberName and call the INumberChanged listener. Typed text is clamped by a text watcher that
 * rewrites the field. Because the watcher clamps to maxValue, which starts at 0, set the limits
 * before setDefValue or before the user types, or the value is forced to 0.
 */
package cn.com.dallevel.customer.views;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.utils.UIApplication;

public class NumberSelector extends FrameLayout {
	private final ImageView btnReduce;
	private final ImageView btnIncrease;
	private EditText edtnumber;
	private INumberChanged onNumberChanged;
	private String NumberName="";
	private boolean isOperat;
	/**
	 * 当前操作时间内，抽取数额
	 */
	private int currValue = 100;
	/**
	 * 页面加载时候的默认值
	 */
	private int defValue = 100;
	/**
	 * 点击加减按钮，每次变动值,可设置不同的值
	 */
	private int varValue = 10;
	/**
	 * 最小抽取数额
	 */
	private int minValue = 0;
	/**
	 * 最大抽取数额
	 */
	private int maxValue = 0;
	/**
	 * 是否可用
	 */
	private boolean isEnable = true;
	public boolean isOperat() {
		return isOperat;
	}

	/**
	 * Locks or unlocks the field and both buttons together, unlike setEnable, which touches only
	 * the field.
	 */
	public void setOperat(boolean isOperat) {
		this.isOperat = isOperat;
		edtnumber.setEnabled(isOperat);
		btnReduce.setEnabled(isOperat);
		btnIncrease.setEnabled(isOperat);
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
		edtnumber.setEnabled(isEnable);
		edtnumber.setFocusableInTouchMode(isEnable);
	}

	public INumberChanged getOnNumberChanged() {
		return onNumberChanged;
	}

	public void setOnNumberChanged(INumberChanged onNumberChanged) {
		this.onNumberChanged = onNumberChanged;
	}

	public int getCurrValue() {
		return currValue;
	}

	/**
	 * Sets only the stored value; the text shown in the field is not changed.
	 */
	public void setCurrValue(int currValue) {
		this.currValue = currValue;
	}

	public int getDefValue() {
		return defValue;
	}

	/**
	 * The setText here fires the watcher, so the default is clamped to the current limits; with
	 * maxValue still 0, a default of 100 ends as 0.
	 */
	public void setDefValue(int defValue) {
		this.defValue = defValue;
		setCurrValue(defValue);
		edtnumber.setText(String.valueOf(defValue));
	}

	public int getMinValue() {
		return minValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public int getVarValue() {
		return varValue;
	}

	public void setVarValue(int varValue) {
		this.varValue = varValue;
	}

	public EditText getEdtnumber() {
		return edtnumber;
	}

	public void setEdtnumber(EditText edtnumber) {
		this.edtnumber = edtnumber;
	}

	public NumberSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.numberselector, this);
		btnReduce = (ImageView) findViewById(R.id.btnReduce);
		edtnumber = (EditText) findViewById(R.id.edtnumber);
		btnIncrease = (ImageView) findViewById(R.id.btnIncrease);
		// The watcher is added only after this line, so the initial 100 is shown without clamping.
		edtnumber.setText(String.valueOf(defValue));
		btnReduce.setOnClickListener(new ButtonClickListener());
		btnIncrease.setOnClickListener(new ButtonClickListener());
		edtnumber.addTextChangedListener(new BalanceChangedListener());
	}
	class ButtonClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			int tempValue = 0;
			String tempStr="";
			switch (v.getId()) {
			case R.id.btnReduce:
				tempStr="numberSet_Reduce";
				// Example: currValue 100, varValue 10 and minValue 95 give 90, which is raised to
				// 95.
				tempValue = currValue - varValue;
				if (tempValue < minValue)
					tempValue = minValue;
				break;
			case R.id.btnIncrease:
				tempStr="numberSet_Increase";
				tempValue = currValue + varValue;
				if (tempValue > maxValue)
					tempValue = maxValue;
				break;
			// A click from any other view leaves tempValue at 0: the watcher clamps the text, but
			// 0 is then set and reported without clamping.
			default:
				break;
			}
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS", String.format("%s_%s", tempStr,NumberName));
			// Setting the text runs the watcher, which clamps the value and sets currValue itself;
			// the next line then stores tempValue again.
			edtnumber.setText(String.valueOf(tempValue));
			setCurrValue(tempValue);
			INumberChanged listener = getOnNumberChanged();
			if (listener != null)
				listener.OnNumberChanged();
		}

	}
	class BalanceChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Empty text, as after deleting every digit, is replaced by minValue, so the field is
			// never left blank.
			if (!"".equals(s.toString())) {
				// The field takes digits only, so text that parseInt refuses is a value beyond int
				// range, which is above maxValue.
				try {
					// Example: with limits 10 to 500, text 5 becomes 10 here, and text 750 becomes
					// 500 on the line after the catch.
					currValue=Integer.parseInt(s.toString()) < minValue ? minValue : Integer
							.parseInt(s.toString());
				} catch (NumberFormatException e) {
					currValue = maxValue;
				}
				currValue=currValue > maxValue ? maxValue : currValue;
			} else {
				currValue = minValue;
			}
			// The listener is detached while the clamped value is written back, so this setText
			// does not re-enter onTextChanged.
			edtnumber.removeTextChangedListener(this);
			edtnumber
					.setText(String.valueOf(currValue));
			CharSequence text = edtnumber.getText();
			// Puts the cursor after the rewritten text so that further typing appends to it.
			if (s instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			edtnumber.addTextChangedListener(this);
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}
	public interface INumberChanged {
		public void OnNumberChanged();
	}

	public String getNumberName() {
		return NumberName;
	}

	public void setNumberName(String numberName) {
		NumberName = numberName;
	}
}
