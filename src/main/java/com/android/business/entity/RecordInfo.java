/*
 * Describes one recording of a camera: its time span, file details and storage identifiers, where
 * it is kept, what event caused it and which stream it holds. The source and event type default to
 * Platform and All, while streamType starts as null. RecordEventType maps each constant to the
 * platform's number, kept as a string, and its parse method falls back to All.
 */
package com.android.business.entity;

/**
 * A recording (platform or device storage) of a camera between two times.
 */
public class RecordInfo extends DataInfo {
    private String cameraId;
    /**
     * startTime and endTime are plain longs in whatever unit the caller uses; nothing here keeps
     * endTime at or after startTime.
     */
    private long startTime;
    private long endTime;
    private String fileName;
    private long fileLength;
    private String planId;
    private String ssId;
    private String diskId;
    private String fileHandle;
    /**
     * An int stored as given, with no range enforced.
     */
    private int forgotten;
    /**
     * Defaults to Platform, not All, so a record built without a source counts as platform
     * storage.
     */
    private RecordResource recordResource = RecordResource.Platform;
    /**
     * All is both the default here and the fallback of RecordEventType.parse.
     */
    private RecordEventType eventType = RecordEventType.All;
    /**
     * Has no default and stays null until setStreamType is called, so readers must handle a
     * missing stream type.
     */
    private StreamType streamType;

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getSsId() {
        return ssId;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public String getDiskId() {
        return diskId;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
    }

    public String getFileHandle() {
        return fileHandle;
    }

    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }

    public int getForgotten() {
        return forgotten;
    }

    public void setForgotten(int forgotten) {
        this.forgotten = forgotten;
    }

    public RecordResource getRecordResource() {
        return recordResource;
    }

    public void setRecordResource(RecordResource recordResource) {
        this.recordResource = recordResource;
    }

    public RecordEventType getEventType() {
        return eventType;
    }

    public void setEventType(RecordEventType eventType) {
        this.eventType = eventType;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public enum RecordResource {
        All, Platform, Device
    }

    public enum StreamType {
        All_Type, Main_Type, Assist_Type
    }

    /**
     * Event type of a recording; value is the number the platform uses.
     */
    public enum RecordEventType {
        /**
         * Each constant carries its platform number as text. The numbers are distinct, so parse
         * can match at most one.
         */
        All("0"), Timer("1"), Alarm("2"), Motion_Detect("3");

        private final String value;

        RecordEventType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * The type with this number, or All.
         */
        public static RecordEventType parse(int value) {
            // Walks the constants in declaration order and compares the int's decimal text with
            // each stored value; for example, 2 returns Alarm.
            for (RecordEventType type : values()) {
                if (type.value.equals(String.valueOf(value))) {
                    return type;
                }
            }
            // Any number without a constant, such as 7 or -1, falls back to All, the same result
            // as asking for 0.
            return All;
        }
    }
}
