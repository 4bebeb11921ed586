/*
 * A Gallery that takes a touch gesture away from its children once the finger travels more than 20
 * pixels on either axis from where it went down.
 */
package cn.com.dallevel.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class DetailGallery extends Gallery {

    public DetailGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MotionEvent downEvent;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            // A copy is kept because the system reuses the passed event; feeding DOWN to
            // onTouchEvent gives the Gallery the gesture start in case it intercepts later.
            this.downEvent = MotionEvent.obtain(ev);
            super.onTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(ev.getX() - this.downEvent.getX()) > 20
                    || Math.abs(ev.getY() - this.downEvent.getY()) > 20)
            {
                intercept = true;
            }
        }
        return intercept;
    }
}
