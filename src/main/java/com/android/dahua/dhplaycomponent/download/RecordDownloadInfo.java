/*
 * Holds one record download's request, target file and running progress. The identifying fields
 * are what DownloadInfoDao stores: index, channel, server ip and port, user, serialized request,
 * file name and path, length and the three times. State, speed, both progress values, downloadTime
 * and downloadLength live only in memory. The byte counter grows through increase or
 * setDownloadLength, and nothing in this class resets it.
 */
package com.android.dahua.dhplaycomponent.download;

/** One record download: what it fetches, where to, and how far it got. State 0 running, 1 paused, -1 stopped. */
public class RecordDownloadInfo {
    /**
     * Also the primary key (downloadIndex) in DownloadInfoDao, so two downloads sharing an index
     * overwrite each other's row there.
     */
    private int index;
    private String channelId;
    private String ip;
    private int port;
    private String userName;
    /**
     * Kept as a string and stored unchanged by DownloadInfoDao, which returns it again from
     * queryAll.
     */
    private String downloadParam;
    private String fileName;
    private String filePath;
    private long fileLength;
    private long createTime;
    private long startTime;
    private long endTime;
    /**
     * Not stored: an object rebuilt by DownloadInfoDao.queryAll starts at 0 here whatever its
     * state was before.
     */
    private int state;
    private float speed;
    private float totalProgress;
    private float downloadProgress;
    private long downloadTime;
    /**
     * Summed into a long so large files cannot overflow the per-call int sizes; for example, three
     * calls of 65536 give 196608.
     */
    private long downloadLength;

    /** Adds received bytes to the length counted since the last progress report. */
    public void increase(int size) {
        downloadLength += size;
    }

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getDownloadParam() { return downloadParam; }
    public void setDownloadParam(String downloadParam) { this.downloadParam = downloadParam; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public long getFileLength() { return fileLength; }
    public void setFileLength(long fileLength) { this.fileLength = fileLength; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public float getTotalProgress() { return totalProgress; }
    public void setTotalProgress(float totalProgress) { this.totalProgress = totalProgress; }
    public float getDownloadProgress() { return downloadProgress; }
    public void setDownloadProgress(float downloadProgress) { this.downloadProgress = downloadProgress; }
    public long getDownloadTime() { return downloadTime; }
    public void setDownloadTime(long downloadTime) { this.downloadTime = downloadTime; }
    public long getDownloadLength() { return downloadLength; }
    public void setDownloadLength(long downloadLength) { this.downloadLength = downloadLength; }

    @Override
    public String toString() {
        // Prints only index, channel, file name and state, enough to tell two downloads apart.
        return "RecordDownloadInfo{" + index + ", " + channelId + ", " + fileName + ", state=" + state + "}";
    }
}
