/*
 * Draws a sliding on/off switch from four bitmaps and tracks the thumb through its own touch
 * listener. A press inside the background starts a slide, each move updates nowX, and the release
 * picks the state by which half of the background it ends in. While sliding, onDraw centers the
 * pressed thumb on nowX; otherwise it draws the on or off image at its end. A state change logs a
 * PRESS behavior event with the eventId read from the layout attributes and calls
 * OnChangedListener.
 */
package cn.com.dallevel.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.utils.UIApplication;

public class WiperSwitch extends View implements View.OnTouchListener {
	/**
	 * 引用btn_on图片
	 */
	private Bitmap btn_on;
	/**
	 * 引用btn_off图片
	 */
	private Bitmap btn_off;
	/**
	 * 引用bg_swith背景图片，获取宽度
	 */
	private Bitmap bg_switch;
	/**
	 * 引用btn_press图片，获取宽度
	 */
	private Bitmap btn_press;
	/**
	 * 是否在滑动过程当中
	 */
	private boolean onSlip = false;
	/**
	 * 当前开关状态
	 */
	private boolean nowStatus = false;
	/**
	 * 松开后的开关状态
	 */
	private boolean newStatus = false;
	/**
	 * Button放置位置
	 */
	private float nowX, downX;
	/**
	 * 声明监听事件
	 */
	private OnChangedListener listener;
	private String eventId;

	public WiperSwitch(Context context) {
		super(context);
		init();
	}

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MyButton);
		// Reads the first MyButton attribute as the behavior event id; the one-argument
		// constructor leaves it null.
		eventId = mTypedArray.getString(0);
		// 一点要记得，在使用完TypedArray之后，将其回收，因为它是一个共享资源
		mTypedArray.recycle();
		init();
	}

	/**
	 * 外部引用初始化赋值
	 */
	public void init() {
		btn_on = BitmapFactory.decodeResource(getResources(), R.drawable.btn_on);
		btn_off = BitmapFactory.decodeResource(getResources(),
				R.drawable.btn_off);
		bg_switch = BitmapFactory.decodeResource(getResources(),
				R.drawable.bg_swith);
		btn_press = BitmapFactory.decodeResource(getResources(),
				R.drawable.btn_press);
		setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x = 0;
		canvas.drawBitmap(bg_switch, matrix, paint);// 画出背景
		if (onSlip) {
			if (nowX >= bg_switch.getWidth()) {
				// Example: with a background 100 wide and a thumb 40 wide, nowX 30 gives x 10, and
				// nowX 90 gives 70, which the clamp below lowers to 60.
				x = bg_switch.getWidth() - btn_press.getWidth() / 2;
			} else {
				x = nowX - btn_press.getWidth() / 2;
			}
		} else {
			if (nowStatus) {
				x = bg_switch.getWidth() - btn_press.getWidth();
			} else {
				x = 0;
			}
		}

		if (x < 0) {
			x = 0;
		} else if (x >= bg_switch.getWidth() - btn_press.getWidth()) {
			x = bg_switch.getWidth() - btn_press.getWidth();
		}
		if (onSlip) {
			canvas.drawBitmap(btn_press, x, 0, paint);
		} else {
			// With the same sizes, the on position x is 60, which is at least half of 100, so
			// btn_on is drawn at 60; the off state draws btn_off at 0.
			if (x < bg_switch.getWidth() / 2) {
				canvas.drawBitmap(btn_off, 0, 0, paint);
			} else {
				int startx = bg_switch.getWidth() - btn_press.getWidth();
				canvas.drawBitmap(btn_on, startx, 0, paint);
			}
		}
	}

	/**
	 * 处理按下、滑动、松开的触摸事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			nowX = event.getX();
			break;
		case MotionEvent.ACTION_DOWN:
			// A press outside the background starts no slide and returns without redrawing.
			if (event.getX() > bg_switch.getWidth()
					|| event.getY() > bg_switch.getHeight()) {
				return false;
			}
			onSlip = true;
			downX = event.getX();
			nowX = downX;
			break;
		case MotionEvent.ACTION_UP:
			onSlip = false;
			// Only the release position counts, not the distance from downX: releasing at 50 or
			// more on a 100-wide background means on.
			if (event.getX() >= (bg_switch.getWidth() / 2)) {
				newStatus = true;
				nowX = bg_switch.getWidth() - btn_press.getWidth();
			} else {
				newStatus = false;
				nowX = 0;
			}
			// Without a listener, nowStatus never changes here, so the switch returns to its
			// previous side after release.
			if (listener != null) {
				if (newStatus != nowStatus) {
					nowStatus = newStatus ? true : false;
					UIApplication.GetInstance().SaveUserBehaviorData(
							"PRESS",
							eventId);
					listener.OnChanged(WiperSwitch.this, nowStatus);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// No up event follows, so the thumb goes back to the current state.
			onSlip = false;
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * 为button绑定监听事件
	 */
	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Changes the state without logging or calling the listener; nowX is read only while sliding.
	 */
	public void setChecked(boolean chkecked) {
		if (chkecked) {
			nowX = bg_switch.getWidth();
		} else {
			nowX = 0;
		}
		nowStatus = chkecked;
		invalidate();
	}

	/**
	 * 开关状态变化监听事件
	 */
	public interface OnChangedListener {
		public void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
	}

}
