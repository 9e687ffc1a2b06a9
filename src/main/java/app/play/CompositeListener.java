/*
 * Fans one PlayListener callback stream out to many listeners, so several parts of the program can
 * watch the same play windows through the single callback the controller is given. Each override
 * first runs the superclass's version of the event and then hands the same arguments to every
 * listener, in the order they were added. Void events reach every listener. onTap stops at the
 * first listener that returns true, and onLongPress returns the last listener's answer. The
 * listener set is the only state, and it changes only through addListener and removeListener.
 */
package app.play;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;

import java.util.LinkedHashSet;
import java.util.Set;

public class CompositeListener extends PlayListener {
    /**
     * LinkedHashSet keeps insertion order, which is the order events are delivered in. It drops a
     * listener that is added twice, so that listener is still called once per event. Adding or
     * removing a listener from inside a callback changes the set during iteration and makes the
     * iterator throw ConcurrentModificationException.
     */
    private final Set<PlayListener> listeners = new LinkedHashSet<>();

    @Override
    public boolean onTap(int index, int value) {
        // The superclass's return value is ignored here; only the listeners decide the result.
        super.onTap(index, value);
        for (PlayListener listener : listeners) {
            // The first listener to return true consumes the tap: the loop returns at once and
            // later listeners never see it. For example, with listeners A, B and C added in that
            // order and B returning true, A and B run, C does not, and true is returned.
            if (listener.onTap(index, value)) {
                return true;
            }
        }
        // Reached when the set is empty or when every listener returned false.
        return false;
    }

    @Override
    public void onWindowFocus(int index) {
        super.onWindowFocus(index);
        for (PlayListener listener : listeners) {
            listener.onWindowFocus(index);
        }
    }

    public void addListener(PlayListener listener) {
        // Gives no sign of whether the listener was new; a duplicate add is silently ignored by
        // the set.
        listeners.add(listener);
    }

    public void removeListener(PlayListener listener) {
        // Removing a listener that was never added changes nothing.
        listeners.remove(listener);
    }

    @Override
    public void onControlCommand(int index, ControlType type) {
        super.onControlCommand(index, type);
        for (PlayListener listener : listeners) {
            listener.onControlCommand(index, type);
        }
    }

    @Override
    public void onDragStart(int windowIndex, float x, float y) {
        super.onDragStart(windowIndex, x, y);
        for (PlayListener listener : listeners) {
            listener.onDragStart(windowIndex, x, y);
        }
    }

    @Override
    public void onDragMove(int index, float x, float y) {
        super.onDragMove(index, x, y);
        for (PlayListener listener : listeners) {
            listener.onDragMove(index, x, y);
        }
    }

    @Override
    public void onDragEnd(int windowIndex, float x, float y) {
        super.onDragEnd(windowIndex, x, y);
        for (PlayListener listener : listeners) {
            listener.onDragEnd(windowIndex, x, y);
        }
    }

    @Override
    public void onDragCancel(int windowIndex, float x, float y) {
        super.onDragCancel(windowIndex, x, y);
        for (PlayListener listener : listeners) {
            listener.onDragCancel(windowIndex, x, y);
        }
    }

    @Override
    public void onPlayStop(int window) {
        super.onPlayStop(window);
        for (PlayListener listener : listeners) {
            listener.onPlayStop(window);
        }
    }

    @Override
    public void onWindowRemoved(int index) {
        super.onWindowRemoved(index);
        for (PlayListener listener : listeners) {
            listener.onWindowRemoved(index);
        }
    }

    @Override
    public void onZoomChanged(int index, float value) {
        super.onZoomChanged(index, value);
        for (PlayListener listener : listeners) {
            listener.onZoomChanged(index, value);
        }
    }

    @Override
    public void onPanStart(int index, float x, float y) {
        super.onPanStart(index, x, y);
        for (PlayListener listener : listeners) {
            listener.onPanStart(index, x, y);
        }
    }

    @Override
    public void onPanMove(int index, float x, float y) {
        super.onPanMove(index, x, y);
        for (PlayListener listener : listeners) {
            listener.onPanMove(index, x, y);
        }
    }

    @Override
    public void onPanEnd(int index, float x, float y) {
        super.onPanEnd(index, x, y);
        for (PlayListener listener : listeners) {
            listener.onPanEnd(index, x, y);
        }
    }

    @Override
    public void onScaleChanged(int index, float scale, float x) {
        super.onScaleChanged(index, scale, x);
        for (PlayListener listener : listeners) {
            listener.onScaleChanged(index, scale, x);
        }
    }

    @Override
    public void onRenderStart(int index) {
        super.onRenderStart(index);
        for (PlayListener listener : listeners) {
            listener.onRenderStart(index);
        }
    }

    @Override
    public void onRenderStop(int index) {
        super.onRenderStop(index);
        for (PlayListener listener : listeners) {
            listener.onRenderStop(index);
        }
    }

    @Override
    public void onVolumeChanged(int index, float value) {
        super.onVolumeChanged(index, value);
        for (PlayListener listener : listeners) {
            listener.onVolumeChanged(index, value);
        }
    }

    @Override
    public void onConfigChanged() {
        super.onConfigChanged();
        for (PlayListener listener : listeners) {
            listener.onConfigChanged();
        }
    }

    @Override
    public void onSizeChanged(int index, int width, int height) {
        super.onSizeChanged(index, width, height);
        for (PlayListener listener : listeners) {
            listener.onSizeChanged(index, width, height);
        }
    }

    @Override
    public void onPlayError(int index) {
        super.onPlayError(index);
        for (PlayListener listener : listeners) {
            listener.onPlayError(index);
        }
    }

    @Override
    public boolean onLongPress(int index, float e1, float e2) {
        // Unlike onTap, every listener runs and each result overwrites the one before it. The
        // value returned is therefore the last listener's answer, or the superclass's when the set
        // is empty. With A returning true and then B returning false, false is returned.
        boolean result = super.onLongPress(index, e1, e2);
        for (PlayListener listener : listeners) {
            result = listener.onLongPress(index, e1, e2);
        }
        return result;
    }

    @Override
    public void onDoubleTap(int index, float e1, float e2) {
        super.onDoubleTap(index, e1, e2);
        for (PlayListener listener : listeners) {
            listener.onDoubleTap(index, e1, e2);
        }
    }

    @Override
    public void onPositionChanged(int index, int width, int height) {
        super.onPositionChanged(index, width, height);
        for (PlayListener listener : listeners) {
            listener.onPositionChanged(index, width, height);
        }
    }

    @Override
    public void onRegionChanged(int index, int width, int height) {
        super.onRegionChanged(index, width, height);
        for (PlayListener listener : listeners) {
            listener.onRegionChanged(index, width, height);
        }
    }

    @Override
    public void onFling(int index, MotionEvent event, MotionEvent event1, float velocityX, float velocityY, Direction direction) {
        // The same two MotionEvent objects are passed to every listener, so a listener that
        // changes or recycles them affects every listener after it.
        super.onFling(index, event, event1, velocityX, velocityY, direction);
        for (PlayListener listener : listeners) {
            listener.onFling(index, event, event1, velocityX, velocityY, direction);
        }
    }

    @Override
    public void onStreamSwitched(int index, int type) {
        super.onStreamSwitched(index, type);
        for (PlayListener listener : listeners) {
            listener.onStreamSwitched(index, type);
        }
    }

    @Override
    public void onRectChanged(int index, int width, int height, int type) {
        super.onRectChanged(index, width, height, type);
        for (PlayListener listener : listeners) {
            listener.onRectChanged(index, width, height, type);
        }
    }

    @Override
    public void onPointerMove(int index, float width, float height) {
        super.onPointerMove(index, width, height);
        for (PlayListener listener : listeners) {
            listener.onPointerMove(index, width, height);
        }
    }

    @Override
    public void onPointerUp(int index, float width, float height) {
        super.onPointerUp(index, width, height);
        for (PlayListener listener : listeners) {
            listener.onPointerUp(index, width, height);
        }
    }

    @Override
    public void onStatusChanged(int index, int width) {
        super.onStatusChanged(index, width);
        for (PlayListener listener : listeners) {
            listener.onStatusChanged(index, width);
        }
    }

    @Override
    public void onMotionEvent(int index, MotionEvent event) {
        // As in onFling, one MotionEvent instance is shared by all listeners in turn.
        super.onMotionEvent(index, event);
        for (PlayListener listener : listeners) {
            listener.onMotionEvent(index, event);
        }
    }
}
