/*
 * Turns fling gestures into WheelView scrolling, passing the vertical fling velocity straight to
 * scrollBy; horizontal velocity is ignored.
 */
package app.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.talberel.huadesign.picker.wheelview.view.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    private final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        // Returning true reports the fling as consumed.
        return true;
    }
}
