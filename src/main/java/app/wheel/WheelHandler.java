/*
 * Runs wheel view work on the handler's thread. It turns three message codes sent by the timer
 * tasks into a redraw, a fling snap scroll or the scroll-finished callback, and ignores any other
 * code.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.talberel.huadesign.picker.wheelview.view.WheelView;

public final class WheelHandler extends Handler {

    private final WheelView wheelView;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * object.
     */
    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INVALIDATE ->
                // 重绘控件
                    wheelView.invalidate();
            case MSG_FLING_ADJUST_POSITION ->
                //fling 调整
                    wheelView.smoothScroll(WheelView.Action.FLING);
            case MSG_FLING_ADJUST_POSITION_MOVE ->
                //平滑滚动结束
                    wheelView.onScrollFinished();
            default -> {

            }

        }

    }

    //invalidate
    public static final int MSG_INVALIDATE = 1000;
    //fling 调整
    public static final int MSG_FLING_ADJUST_POSITION = 2000;
    //平滑滚动结束
    public static final int MSG_FLING_ADJUST_POSITION_MOVE = 3000;
}
