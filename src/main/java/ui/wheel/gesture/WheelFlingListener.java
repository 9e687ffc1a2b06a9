/*
 * Turns a detected fling into a wheel scroll.
 */
package ui.wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.talberel.huadesign.picker.wheelview.view.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    private final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only the vertical velocity drives the wheel; returning true tells the detector the fling
        // was consumed.
        wheelView.fling(velocityY);
        return true;
    }
}
