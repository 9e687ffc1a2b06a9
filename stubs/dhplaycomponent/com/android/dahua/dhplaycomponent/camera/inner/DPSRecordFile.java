/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.inner;

/** One record file of a cloud playback (times in seconds). */
public class DPSRecordFile {
    public String ssId;
    public String fileHandler;
    public String diskId;
    public String fileName;
    public int recordSource;
    public int beginTime;
    public int endTime;
    public long fileLength;

    public void setSsId(String ssId) { this.ssId = ssId; }
    public void setFileHandler(String fileHandler) { this.fileHandler = fileHandler; }
    public void setDiskId(String diskId) { this.diskId = diskId; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setRecordSource(int recordSource) { this.recordSource = recordSource; }
    public void setBeginTime(int beginTime) { this.beginTime = beginTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public void setFileLength(long fileLength) { this.fileLength = fileLength; }
}
