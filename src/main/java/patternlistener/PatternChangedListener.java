package patternlistener;

import com.android.dahua.lock.gesture.patternlocker.PatternLockerView;

import java.util.List;

/**
 * Callbacks of a {@link PatternLockerView} while a pattern is drawn.
 */
public interface PatternChangedListener {
    void onStart(PatternLockerView patternLockerView);

    void onChange(PatternLockerView patternLockerView, List<Integer> list);

    void onComplete(PatternLockerView patternLockerView, List<Integer> patternList);

    void onClear(PatternLockerView patternLockerView);
}
