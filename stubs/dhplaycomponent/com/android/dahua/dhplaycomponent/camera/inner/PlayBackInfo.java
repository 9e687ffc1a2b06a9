/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.util.List;

/** What a record playback plays: a time range, or the listed record files (times in seconds). */
public class PlayBackInfo implements java.io.Serializable {
    public boolean isBack;
    public int needBeginTime;
    public boolean isPlayBackByTime;
    public int beginTime;
    public int endTime;
    public List<DPSRecordFile> recordFileList;

    public void setIsBack(boolean isBack) { this.isBack = isBack; }
    public void setNeedBeginTime(int needBeginTime) { this.needBeginTime = needBeginTime; }
    public void setPlayBackByTime(boolean playBackByTime) { isPlayBackByTime = playBackByTime; }
    public void setBeginTime(int beginTime) { this.beginTime = beginTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public void setRecordFileList(List<DPSRecordFile> recordFileList) { this.recordFileList = recordFileList; }
}
