/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;

/** Events the play window reports to its owner. */
public interface IWindowListener {
    void onPlayerResult(int winIndex, PlayStatusType type, int code);
    void onPlayTime(int winIndex, long time);
    void onSelectWinIndexChange(int newWinIndex, int oldWinIndex);
    void onPageChange(int newPage, int prePage, int type);
    void onSplitNumber(int split, int page, int preSplit, int prePage);
    void onControlClick(int winIndex, ControlType type);
    void onWindowDBClick(int winIndex, int type);
    /** A finger's drag on a window in sit-position mode, at points of the play window (pixels). */
    void onDragStart(int winIndex, float x, float y);
    void onDragMove(int winIndex, float x, float y);
    void onDragEnd(int winIndex, float x, float y);
    void onDragCancel(int winIndex, float x, float y);
}
