package model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * What one playback window plays: its channel, the day queried with record type and source, the
 * day's bounds in seconds, the records found, and the window's play state (backward play, speed).
 */
public class WindowRecordInfo {
    private int windowIndex = -1;
    private Channel2 channel;
    private int recordType;
    /** -1 until a source is chosen; 1 device records, else platform. */
    private int recordSource = -1;
    private Calendar day = Calendar.getInstance();
    private long startTime;
    private long endTime;
    private List<RecordEntry> records = new ArrayList<>();
    private DstRecord dstRecord = new DstRecord(new ArrayList<>(), new kotlin.Pair<>(0, 0));
    /** -1: play from the first record's start. */
    private long seekTime = -1;
    private boolean backwardPlay;
    /** Speed entry of the window (3 normal). */
    private int speedIndex = 3;
    private int speed;
    private boolean updated;
    private long duration;
    private boolean singleFrameShown;
    private boolean recording;
    /** What the records were handed in with (their start time), null for queried records. */
    private String tag;
    /** 1 once the window has records to play. */
    private int state;

    public int getWindowIndex() { return windowIndex; }
    public void setWindowIndex(int windowIndex) { this.windowIndex = windowIndex; }
    public int getIndex() { return windowIndex; }
    public Channel2 getChannel() { return channel; }
    public void setChannel(Channel2 channel) { this.channel = channel; }
    public int getRecordType() { return recordType; }
    public void setRecordType(int recordType) { this.recordType = recordType; }
    public int getEventType() { return recordType; }
    public int getRecordSource() { return recordSource; }
    public void setRecordSource(int recordSource) { this.recordSource = recordSource; }
    public Calendar getDay() { return day; }
    public void setDay(Calendar day) { this.day = day; }
    public Calendar getCalendar() { return day; }
    /** Where the day's time line starts: its midnight. */
    public Calendar getStartDate() {
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public List<RecordEntry> getRecords() { return records; }
    public void setRecords(List<RecordEntry> records) { this.records = records; updated = false; }
    public List<RecordEntry> getEntries() { return records; }
    public DstRecord getDstRecord() { return dstRecord; }
    public void setDstRecord(DstRecord dstRecord) { this.dstRecord = dstRecord; }
    public long getSeekTime() { return seekTime; }
    public void setSeekTime(long seekTime) { this.seekTime = seekTime; }
    public boolean isBackwardPlay() { return backwardPlay; }
    public void setBackwardPlay(boolean backwardPlay) { this.backwardPlay = backwardPlay; }
    public boolean isBackPlay() { return backwardPlay; }
    public int getSpeedIndex() { return speedIndex; }
    public void setSpeedIndex(int speedIndex) { this.speedIndex = speedIndex; }
    public int getMode() { return speedIndex; }
    public int getSpeed() { return speed; }
    public void setSpeed(int speed) { this.speed = speed; }
    public boolean isUpdated() { return updated; }
    public void markUpdated() { updated = true; }
    /** The record changed: its time line is drawn again. */
    public void commit() { updated = false; }
    public boolean isReverse() { return backwardPlay; }
    /** Played time when the window was last stopped, ms. */
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public boolean isSingleFrameShown() { return singleFrameShown; }
    public void setSingleFrameShown(boolean singleFrameShown) { this.singleFrameShown = singleFrameShown; }
    /** Whether a clip of this record is being cut. */
    public boolean isRecording() { return recording; }
    public void setRecording(boolean recording) { this.recording = recording; }
    public String getTag() { return tag; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public void setTag(String tag) { this.tag = tag; }
    /** Stops the window's play state: frame stepping ends. */
    public void stop() { singleFrameShown = false; }
}
