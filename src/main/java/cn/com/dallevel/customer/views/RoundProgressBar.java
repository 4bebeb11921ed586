/*
 * Renders a value as a ring sized to the view's smaller side. The constructor sets up three paints
 * once. setProgress clamps and stores the value, then asks for a redraw. onDraw works out the
 * radius, sweep and text size from the current size on each pass.
 */
package cn.com.dallevel.customer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress: a grey ring, an arc over it for the progress (0..100, drawn clockwise from
 * the top) and the percentage as text in the middle.
 */
public class RoundProgressBar extends View {
	private static final int RING_COLOR = Color.rgb(0xDD, 0xDD, 0xDD);
	private static final int PROGRESS_COLOR = Color.rgb(0x2B, 0x9B, 0xE8);
	private static final int TEXT_COLOR = Color.rgb(0x2B, 0x9B, 0xE8);
	private static final int MAX = 100;

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Four dp in pixels, e.g. 8 px at density 2; the ring and the arc share this width.
		float strokeWidth = 4 * getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);
		ringPaint.setColor(RING_COLOR);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setColor(PROGRESS_COLOR);
		textPaint.setColor(TEXT_COLOR);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Sets the progress, clamped to 0..100, and redraws.
	 */
	public void setProgress(int progress) {
		if (progress < 0) {
			progress = 0;
		} else if (progress > MAX) {
			progress = MAX;
		}
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Pulling the radius in by half the stroke keeps the stroke inside the view: a 200x100
		// view with an 8 px stroke gives cx 100, cy 50 and radius 46.
		float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth() / 2;
		// Nothing is drawn before layout or when the smaller side is no wider than the stroke.
		if (radius <= 0) {
			return;
		}
		canvas.drawCircle(cx, cy, radius, ringPaint);
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// Starts at -90 degrees, the top, and sweeps 360*progress/100 degrees, e.g. 90 for 25;
		// false leaves out lines to the centre.
		canvas.drawArc(oval, -90, 360f * progress / MAX, false, arcPaint);
		textPaint.setTextSize(radius / 2);
		// Centres the text vertically on the middle of the circle.
		float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(progress + "%", cx, textY, textPaint);
	}
}
