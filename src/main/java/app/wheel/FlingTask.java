/*
 * On each run, animates a fling on the wheel view. It moves the scroll offset by a hundredth of a
 * velocity that decays by 20 per run, clamps at the ends of a non-looping wheel, and posts a
 * redraw through the view's handler. Once the speed drops to 20 or below, it cancels the task and
 * asks the handler to snap into position.
 */
package app.wheel;

import com.talberel.huadesign.picker.wheelview.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    private final WheelView wheelView;
    private final float initialVelocity;

    private float currentVelocity;

    public FlingTask(WheelView wheelView, float initialVelocity) {
        super();
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Integer.MAX_VALUE marks that no run has happened yet; the first run replaces it with the
        // capped starting velocity.
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (this.currentVelocity == Integer.MAX_VALUE) {
            // The starting speed is capped at 2000 in either direction: -3500 becomes -2000, and
            // 1500 stays 1500.
            if (Math.abs(this.initialVelocity) > 2000.0F) {
                if (this.initialVelocity > 0.0F) {
                    this.currentVelocity = 2000.0F;
                } else {
                    this.currentVelocity = -2000.0F;
                }
            } else {
                this.currentVelocity = this.initialVelocity;
            }
        }

        // Runs keep moving the wheel while the speed is above 20.
        if (!(Math.abs(this.currentVelocity) >= 0.0F && Math.abs(this.currentVelocity) <= 20.0F)) {
            // The step is the velocity divided by 100 and truncated, so 2000 gives 20 px. A
            // positive velocity lowers totalScrollY.
            int n = (int) (this.currentVelocity / 100.0F);
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - n);
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                // top and bottom are the scroll offsets of the first and last items relative to
                // the initial position.
                float top = (float) (-this.wheelView.getInitPosition()) * itemHeight;
                float bottom = (float) (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                // Within a quarter item of an end, that end is moved to the offset before this
                // step, so the clamp below holds the wheel where it was instead of jumping to the
                // item boundary.
                if ((double) this.wheelView.getTotalScrollY() - (double) itemHeight * 0.25D < (double) top) {
                    top = (float) this.wheelView.getTotalScrollY() + (float) n;
                } else if ((double) this.wheelView.getTotalScrollY() + (double) itemHeight * 0.25D > (double) bottom) {
                    bottom = (float) this.wheelView.getTotalScrollY() + (float) n;
                }

                // Hitting an end sets the velocity to 40 away from it. The decay below lowers that
                // to 20 in the same run, so the next run ends the fling.
                if (this.wheelView.getTotalScrollY() <= top) {
                    this.currentVelocity = 40.0F;
                    this.wheelView.setTotalScrollY((int) top);
                } else if (this.wheelView.getTotalScrollY() >= bottom) {
                    this.wheelView.setTotalScrollY((int) bottom);
                    this.currentVelocity = -40.0F;
                }
            }

            if (this.currentVelocity < 0.0F) {
                this.currentVelocity += 20.0F;
            } else {
                this.currentVelocity -= 20.0F;
            }

            // Posting through the handler makes invalidate run on the handler's thread, not on the
            // timer's.
            this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_INVALIDATE);
        } else {
            // The timer is cancelled before MSG_FLING_ADJUST_POSITION starts the snap scroll.
            this.wheelView.cancelTask();
            this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_FLING_ADJUST_POSITION);
        }
    }
}
