/*
 * The forwarding chains pass their arguments by position into hooks whose parameters have other
 * names, so a hook receives values in the raw callback's order. Overriding a forwarding method
 * without calling super cuts off every hook below it, for example onControlCommand going through
 * onControlClick to onControl. The two boolean callbacks return false after forwarding, whatever
 * the hooks do.
 */
package app.play;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;

/**
 * Window events of the play window (taps, selection, pages, split, gestures). Every method does
 * nothing unless overridden; the events the window reports pass on to the names its users override.
 */
public abstract class PlayListener {
    /**
     * Only the window index is forwarded; value is dropped.
     */
    public boolean onTap(int index, int value) {
        onTap(index);
        return false;
    }

    public void onTap(int windowIndex) { }

    /**
     * Focus and selection are one event here: a focus report reaches onWindowSelected.
     */
    public void onWindowFocus(int index) {
        onWindowSelected(index);
    }

    public void onWindowSelected(int index) { }

    /**
     * A subclass can hook in at onControlClick or at onControl; overriding onControlClick without
     * super stops the call from reaching onControl.
     */
    public void onControlCommand(int index, ControlType type) {
        onControlClick(index, type);
    }

    public void onControlClick(int index, ControlType type) {
        onControl(index, type);
    }

    public void onControl(int index, ControlType type) { }

    /** The page shown changed: new page, previous page, kind of change. */
    public void onRegionChanged(int index, int width, int height) {
        // By position, index arrives as newIndex, width as oldIndex and height as changeType.
        onPageChange(index, width, height);
    }

    public void onPageChange(int newIndex, int oldIndex, int changeType) { }

    /** The split changed: windows a page, rows, columns, the selected window. */
    public void onRectChanged(int index, int width, int height, int type) {
        // By position, index becomes windowCount, width row, height col and type screenIndex.
        onSplitNumberChanged(index, width, height, type);
    }

    public void onSplitNumberChanged(int windowCount, int row, int col, int screenIndex) { }

    /**
     * The touch position is dropped; onWindowDoubleClick gets only the window index.
     */
    public void onDoubleTap(int index, float x, float y) {
        onWindowDoubleClick(index);
    }

    public void onWindowDoubleClick(int index) { }

    /**
     * Both long-press hooks run, onWindowLongPress first, and false is returned either way.
     */
    public boolean onLongPress(int index, float x, float y) {
        onWindowLongPress(index);
        // With a single int argument this calls the one-argument overload, not this method again.
        onLongPress(index);
        return false;
    }

    public void onWindowLongPress(int index) { }

    public void onLongPress(int windowIndex) { }

    public void onDragMove(int index, float x, float y) { }
    public void onDragStart(int windowIndex, float x, float y) { }
    public void onDragEnd(int windowIndex, float x, float y) { }
    public void onDragCancel(int windowIndex, float x, float y) { }
    public void onPlayStop(int window) { }
    public void onWindowStop(int window, int code, int errCode) { }
    public void onWindowRemoved(int index) { }
    public void onZoomChanged(int index, float value) { }
    public void onScale(int windowIndex, float scale) { }
    public void onPanStart(int index, float x, float y) { }
    public void onPanMove(int index, float x, float y) { }
    public void onPanEnd(int index, float x, float y) { }
    public void onScaleChanged(int index, float scale, float x) { }
    public void onRenderStart(int index) { }
    public void onRenderStop(int index) { }
    public void onVolumeChanged(int index, float value) { }
    public void onConfigChanged() { }
    public void onSizeChanged(int index, int width, int height) { }
    public void onPlayError(int index) { }
    public void onPositionChanged(int index, int width, int height) { }
    public void onFling(int index, MotionEvent event, MotionEvent event1, float velocityX, float velocityY, Direction direction) { }
    public void onTouchMove(int index, MotionEvent down, MotionEvent current, float ex, float ey, Direction direction) { }
    public void onStreamSwitched(int index, int type) { }
    public void onPointerMove(int index, float x, float y) { }
    public void onPointerUp(int index, float x, float y) { }
    public void onStatusChanged(int index, int status) { }
    public void onStateChanged(int index, int stateFrom, int stateTo) { }
    public void onMotionEvent(int index, MotionEvent event) { }
    public void onWindowTouch(int windowIndex, MotionEvent event) { }
    public void onHelpClick() { }
    public void onHelpRequested() { }
    public void onLayoutChanged(int windowIndex, int pageSize, int layout) { }
    public void onPageChanged(int windowIndex, int page, int pageSize) { }
    public void onPageSelected(int index, int pageIndex, int windowCount) { }
    public void onPageDeselected(int index, int pageIndex, int windowCount) { }
    /**
     * Reports false unless overridden.
     */
    public boolean onSoundSwitched(int index, int state) { return false; }
    public void onWindowChange(int window, int first, int last) { }
    public void onWindowEvent(int win, int event) { }
    public void onWindowMax(int window, int x, int y) { }
}
