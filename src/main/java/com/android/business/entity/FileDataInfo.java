package com.android.business.entity;

import java.io.Serializable;

/**
 * One local file (snapshot or recording) or record download in progress. itemType 1 is a picture,
 * 16 a video; a download carries its index, state (0 running, 1 paused, -1 stopped), progress and speed.
 * In the local files list, a row of viewType 2 is a date title (its tag); a file row's headerOffset
 * is the number of title rows above it.
 */
public class FileDataInfo implements Serializable {
    private String strFilePath;
    private int itemType;
    private boolean downloadFile;
    private int downloadIndex = -1;
    private int downloadState;
    private float progress = -1;
    private float speed;
    private long createTime;
    private int viewType;
    private String tag;
    private int headerOffset;

    public String getStrFilePath() { return strFilePath; }
    public void setStrFilePath(String strFilePath) { this.strFilePath = strFilePath; }
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public boolean isDownloadFile() { return downloadFile; }
    public void setDownloadFile(boolean downloadFile) { this.downloadFile = downloadFile; }
    public int getDownloadIndex() { return downloadIndex; }
    public void setDownloadIndex(int downloadIndex) { this.downloadIndex = downloadIndex; }
    public int getDownloadState() { return downloadState; }
    public void setDownloadState(int downloadState) { this.downloadState = downloadState; }
    public boolean isDownloadPause() { return downloadState == 1; }
    /** A download stopped before it finished (by a failure or an app restart) must be started again. */
    public boolean needRestartDownload() { return downloadState == -1; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public int getHeaderOffset() { return headerOffset; }
    public void setHeaderOffset(int headerOffset) { this.headerOffset = headerOffset; }
}
