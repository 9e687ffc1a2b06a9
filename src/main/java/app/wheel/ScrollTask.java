/*
 * On each run, eases the wheel toward a target offset by moving totalScrollY a tenth of the
 * remaining distance, at least 1 px, and posting a redraw. Within 1 px of the target, or at an end
 * of a non-looping wheel, it cancels itself and posts the finish message.
 */
package app.wheel;

import com.talberel.huadesign.picker.wheelview.view.WheelView;

import java.util.TimerTask;

public final class ScrollTask extends TimerTask {
    private final WheelView wheelView;

    private int initialOffset;

    private int remaining;

    private int step;

    public ScrollTask(WheelView wheelView, int initialOffset) {
        super();
        this.wheelView = wheelView;
        this.initialOffset = initialOffset;
        // MAX_VALUE flags the first run, which loads initialOffset into remaining.
        this.remaining = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.remaining == Integer.MAX_VALUE) {
            this.remaining = this.initialOffset;
        }
        // A remaining distance of 57 gives steps of 5, 5, 4 and so on. A distance of 7 gives 0,
        // which is forced to 1 or -1 to match the sign.
        this.step = (int) ((float) this.remaining * 0.1F);
        if (this.step == 0) {
            if (this.remaining < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }

        // The scroll finishes within 1 px of the target. MSG_FLING_ADJUST_POSITION_MOVE calls
        // onScrollFinished.
        if (Math.abs(this.remaining) <= 1) {
            this.wheelView.cancelTask();
            this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_FLING_ADJUST_POSITION_MOVE);
        } else {
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + this.step);
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                float top = (float) (-this.wheelView.getInitPosition()) * itemHeight;
                float bottom = (float) (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                // A step that reaches either end is undone, and scrolling stops there.
                if (this.wheelView.getTotalScrollY() <= top || this.wheelView.getTotalScrollY() >= bottom) {
                    this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.step);
                    this.wheelView.cancelTask();
                    this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_FLING_ADJUST_POSITION_MOVE);
                    return;
                }
            }

            this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_INVALIDATE);
            // The distance is reduced only after the step has been applied and the redraw posted.
            this.remaining -= this.step;
        }
    }
}
