/*
 * Adapts the play window's listener to a PlayController2 and two app callbacks. Each play state is
 * stored per window and applied to the controller first (wait progress, started flag,
 * onPlayStatus), then forwarded to the play callback. Window gestures and page and split changes
 * go to the window callback. updateWindow replays a window's stored state; after release drops the
 * controller, callbacks and states, events reach no one.
 */
package playstate;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.play.PlayController2;
import app.play.PlayListener;
import app.play.PlayStatusListener;

/**
 * Receives the play window's events for a PlayController2: keeps the window states in step and
 * hands the events on to the window callback (PlayListener) and the play callback (PlayStatusListener).
 */
public class PlayEventListener implements IWindowListener {
    private PlayController2 controller;
    private PlayListener windowCallback;
    private PlayStatusListener playCallback;
    /** Last play state reported per window, sent again by updateWindow. */
    private final Map<Integer, PlayStatusType> lastStatus = new ConcurrentHashMap<>();

    public PlayEventListener(PlayController2 controller) {
        this.controller = controller;
    }

    public void setWindowCallback(PlayListener callback) { this.windowCallback = callback; }

    public void setPlayCallback(PlayStatusListener callback) { this.playCallback = callback; }

    public void resetWindow(int winIndex) { lastStatus.remove(winIndex); }

    public void clearAll() { lastStatus.clear(); }

    public void updateWindow(int winIndex) {
        PlayStatusType type = lastStatus.get(winIndex);
        // Replays the stored state with code 0, since the original code is not kept; a window that
        // was never reported, or was cleared by resetWindow, gets nothing.
        if (type != null && playCallback != null) playCallback.onPlayeStatusCallback(winIndex, type, 0);
    }

    public void release() {
        lastStatus.clear();
        controller = null;
        windowCallback = null;
        playCallback = null;
    }

    @Override
    public void onPlayerResult(int winIndex, PlayStatusType type, int code) {
        // The state is stored for every event, even with no controller attached, so updateWindow
        // can repeat it later.
        lastStatus.put(winIndex, type);
        if (controller != null) {
            // Only a start request shows the wait progress. A played stream and the four failure
            // states hide it and set the started flag to true or false. Other states leave both
            // alone but still reach onPlayStatus.
            if (type == PlayStatusType.eStreamStartRequest) {
                controller.postShowWaitProgress(winIndex);
            } else if (type == PlayStatusType.eStreamPlayed) {
                controller.setPlayStarted(winIndex, true);
                controller.postHideWaitProgress(winIndex);
            } else if (type == PlayStatusType.eNetworkaAbort || type == PlayStatusType.ePlayFailed
                    || type == PlayStatusType.ePlayNoPermission || type == PlayStatusType.eStatusTimeOut) {
                controller.setPlayStarted(winIndex, false);
                controller.postHideWaitProgress(winIndex);
            }
            controller.onPlayStatus(winIndex, type);
        }
        // The play callback gets the SDK's own code here, unlike the replay in updateWindow.
        if (playCallback != null) playCallback.onPlayeStatusCallback(winIndex, type, code);
    }

    @Override
    public void onPlayTime(int winIndex, long time) {
        if (controller != null) controller.setPlayTime(winIndex, time);
        // The same time is passed as both the time and the stamp.
        if (playCallback != null) playCallback.onPlayerTimeAndStamp(winIndex, time, time);
    }

    @Override
    public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex) {
        // Only the newly selected window is handed on; the old index is dropped.
        if (windowCallback != null) windowCallback.onWindowFocus(newWinIndex);
    }

    @Override
    public void onPageChange(int newPage, int prePage, int type) {
        if (controller != null) controller.changePage(newPage, prePage, type);
        if (windowCallback != null) windowCallback.onRegionChanged(newPage, prePage, type);
    }

    @Override
    public void onSplitNumber(int split, int page, int preSplit, int prePage) {
        if (controller != null) controller.changeSplit(split, page, preSplit, prePage);
        // The grid side is the square root of the split rounded up: 4 windows give 2 by 2, 6 give
        // 3 by 3, and 1 gives 1 by 1.
        int side = (int) Math.ceil(Math.sqrt(split));
        // With the controller released, the selected window is reported as 0.
        if (windowCallback != null) windowCallback.onRectChanged(split, side, side, controller == null ? 0 : controller.getSelectedWindowIndex());
    }

    @Override
    public void onControlClick(int winIndex, ControlType type) {
        if (windowCallback != null) windowCallback.onControlCommand(winIndex, type);
    }

    @Override
    public void onWindowDBClick(int winIndex, int type) {
        // The double-tap type is not handed on, and the position is sent as 0, 0.
        if (windowCallback != null) windowCallback.onDoubleTap(winIndex, 0, 0);
    }

    @Override
    public void onDragStart(int winIndex, float x, float y) {
        if (windowCallback != null) windowCallback.onDragStart(winIndex, x, y);
    }

    @Override
    public void onDragMove(int winIndex, float x, float y) {
        if (windowCallback != null) windowCallback.onDragMove(winIndex, x, y);
    }

    @Override
    public void onDragEnd(int winIndex, float x, float y) {
        if (windowCallback != null) windowCallback.onDragEnd(winIndex, x, y);
    }

    @Override
    public void onDragCancel(int winIndex, float x, float y) {
        if (windowCallback != null) windowCallback.onDragCancel(winIndex, x, y);
    }
}
