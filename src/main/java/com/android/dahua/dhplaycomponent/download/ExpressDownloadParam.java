/*
 * Describes one download request as an object tree that Gson turns into JSON. The outer object
 * carries a class name and, under "ExpressDownload", the request itself: camera, time fields,
 * transport flags and the list of record files. JSON keys are the Java field names except the one
 * renamed by @SerializedName, so renaming a field changes the JSON the receiver sees. Many fields
 * have only setters, but Gson reads fields directly, so those fields still appear in the output.
 */
package com.android.dahua.dhplaycomponent.download;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The download request handed to the download SDK as JSON: {"className": ..., "ExpressDownload": {...}}. */
public class ExpressDownloadParam {
    private String className;
    /**
     * Renamed so the key is "ExpressDownload" with a capital E rather than the field name.
     */
    @SerializedName("ExpressDownload")
    private ExpressDownload expressDownload;

    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public ExpressDownload getExpressDownload() { return expressDownload; }
    public void setExpressDownload(ExpressDownload expressDownload) { this.expressDownload = expressDownload; }

    /**
     * The request body. Unset numbers and booleans serialize as 0 and false, and null strings or
     * lists are left out, which is Gson's default.
     */
    public static class ExpressDownload {
        private long beginTime;
        private String cameraID;
        private String dpRestToken;
        private long startTime;
        private long endTime;
        private String filePath;
        private int fileType;
        private boolean useCache;
        /**
         * Gson keeps the "is" prefix in these keys (isBack, isEncrypt, isUseHttps…), so the
         * setters are named setIsX to match.
         */
        private boolean isBack;
        private boolean isEncrypt;
        private String psk;
        private boolean isPlayBackByTime;
        private boolean isUseHttps;
        private boolean isUseTls;
        private long needBeginTime;
        private int rangeEnable;
        private int speed;
        private String serverIp;
        private int serverPort;
        private int streamType;
        private String location;
        /**
         * One entry per record file to fetch, in list order; a null list leaves the key out of the
         * JSON.
         */
        private List<RecordFileList> recordFileList;

        /**
         * Only some fields have getters; the setter-only ones can be written but are read back
         * only through the serialized JSON.
         */
        public long getBeginTime() { return beginTime; }
        public void setBeginTime(long beginTime) { this.beginTime = beginTime; }
        public String getCameraID() { return cameraID; }
        public void setCameraID(String cameraID) { this.cameraID = cameraID; }
        public String getDpRestToken() { return dpRestToken; }
        public void setDpRestToken(String dpRestToken) { this.dpRestToken = dpRestToken; }
        public long getStartTime() { return startTime; }
        public void setStartTime(long startTime) { this.startTime = startTime; }
        public long getEndTime() { return endTime; }
        public void setEndTime(long endTime) { this.endTime = endTime; }
        public String getFilePath() { return filePath; }
        public void setFilePath(String filePath) { this.filePath = filePath; }
        public void setFileType(int fileType) { this.fileType = fileType; }
        public void setUseCache(boolean useCache) { this.useCache = useCache; }
        public void setIsBack(boolean isBack) { this.isBack = isBack; }
        public void setIsEncrypt(boolean isEncrypt) { this.isEncrypt = isEncrypt; }
        public String getPsk() { return psk; }
        public void setPsk(String psk) { this.psk = psk; }
        public void setIsPlayBackByTime(boolean isPlayBackByTime) { this.isPlayBackByTime = isPlayBackByTime; }
        public void setIsUseHttps(boolean isUseHttps) { this.isUseHttps = isUseHttps; }
        public void setIsUseTls(boolean isUseTls) { this.isUseTls = isUseTls; }
        public void setNeedBeginTime(long needBeginTime) { this.needBeginTime = needBeginTime; }
        public void setRangeEnable(int rangeEnable) { this.rangeEnable = rangeEnable; }
        public void setSpeed(int speed) { this.speed = speed; }
        public void setServerIp(String serverIp) { this.serverIp = serverIp; }
        public void setServerPort(int serverPort) { this.serverPort = serverPort; }
        public void setStreamType(int streamType) { this.streamType = streamType; }
        public void setLocation(String location) { this.location = location; }
        public List<RecordFileList> getRecordFileList() { return recordFileList; }
        public void setRecordFileList(List<RecordFileList> recordFileList) { this.recordFileList = recordFileList; }

        /**
         * One record file in the list. Its keys are likewise the field names, for example ssID,
         * fileHandler, diskID and fileName, with a file length kept as a long.
         */
        public static class RecordFileList {
            private String ssID;
            private String fileHandler;
            private String diskID;
            private String fileName;
            private int recordSource;
            private long beginTime;
            private long endTime;
            private long fileLen;

            public void setSsID(String ssID) { this.ssID = ssID; }
            public void setFileHandler(String fileHandler) { this.fileHandler = fileHandler; }
            public void setDiskID(String diskID) { this.diskID = diskID; }
            public void setFileName(String fileName) { this.fileName = fileName; }
            public void setRecordSource(int recordSource) { this.recordSource = recordSource; }
            /**
             * Paired getters exist only for the time fields and the length.
             */
            public long getBeginTime() { return beginTime; }
            public void setBeginTime(long beginTime) { this.beginTime = beginTime; }
            public long getEndTime() { return endTime; }
            public void setEndTime(long endTime) { this.endTime = endTime; }
            public long getFileLen() { return fileLen; }
            public void setFileLen(long fileLen) { this.fileLen = fileLen; }
        }
    }
}
