/*
 * Holds one alarm message, extending DataInfo and overriding getChannelId, getAlarmId, getTime,
 * getLevel and getName to return its own alarm fields. Several accessors use names that differ
 * from their fields: getDeviceId reads deviceCode, getLevel reads alarmGrade, getName reads
 * alarmSourceName, and both getAlarmSourceId and getNodeCode read nodeCode. A new message starts
 * unread and unprocessed, with non-null message text. Nested static classes carry the linked
 * channels, extended data, face match and vehicle details.
 */
package com.android.business.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmMessageInfo extends DataInfo {
    // 消息未读(红点)
    public enum ReadType {
        Readed,
        Unread
    }

    /**
     * Private with no setter in this class; only getPicurlArray fills it.
     */
    private List<String> linkPhotos; // 关联图片列表
    private String deviceName; // 设备名称
    private String deviceCode; // 设备编号
    private String channelCode; // 通道编号
    private String alarmCode; // 报警编号
    /**
     * Exposed as getTime and setTime; the unit is whatever the caller stores.
     */
    private long alarmDate; // 报警时间
    private int alarmType; // 告警类型
    private int alarmGrade; // 告警等级
    /**
     * Backs both getAlarmSourceId and getNodeCode, so setting either one changes what the other
     * returns.
     */
    private String nodeCode; // 节点编号
    private String alarmSourceName; // 告警名称
    private AlarmExtData alarmExtData; // 告警扩展数据
    /**
     * getPicurlArray seeds the image list from this value.
     */
    private String alarmPicture; // 图片参数
    private int nodeType; // 场所节点类型
    private String handleDate; // 处理日期
    private String handleUser; // 处理用户
    /**
     * Starts as unprocessed until setDealWith is called.
     */
    private AlarmDealwithType dealWith = AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED; // 处理结果

    private ReadType readType = ReadType.Unread; // 已读/未读
    /**
     * Starts non-null, so getMessage needs no null check unless setMessage is given null.
     */
    private String message = ""; // 告警信息

    private List<LinkRecordChannel> linkRecordChannels; // 联动录像
    private List<LinkVideoChannel> linkVideoChannels; // 联动视频
    /**
     * Null unless setFaceInfo is called.
     */
    private FaceInfo faceInfo;  // 人脸信息
    private MsgGroupInfo msgGroupInfo; // 分组信息

    /**
     * Defaults to false and is kept only on this object.
     */
    private boolean isSelected; // 消息是否被勾选

    private String comment;

    /**
     * Returned as stored by the getter, and null until set.
     */
    private List<AlarmHandleInfo> alarmHandleInfos; // 响应信息

    private String alarmDBId;   // 数据库表主键

    /**
     * Public and also exposed through a getter and setter; both reach the same field.
     */
    public VehicleSurveyAlarmInfo vehicleSurveyAlarmInfo;

    public String getAlarmDBId() {
        return alarmDBId;
    }

    public void setAlarmDBId(String alarmDBId) {
        this.alarmDBId = alarmDBId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Named for a device ID, but reads and writes deviceCode.
     */
    public String getDeviceId() {
        return deviceCode;
    }

    public void setDeviceId(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    /**
     * Overrides the DataInfo accessor to expose channelCode.
     */
    @Override
    public String getChannelId() {
        return channelCode;
    }

    public void setChannelId(String channelCode) {
        this.channelCode = channelCode;
    }

    @Override
    public String getAlarmId() {
        return alarmCode;
    }

    public void setAlarmId(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    /**
     * Returns alarmDate as the generic time of this item.
     */
    @Override
    public long getTime() {
        return alarmDate;
    }

    public void setTime(long alarmDate) {
        this.alarmDate = alarmDate;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * The generic level of this item is the alarm grade.
     */
    @Override
    public int getLevel() {
        return alarmGrade;
    }

    public void setLevel(int alarmGrade) {
        this.alarmGrade = alarmGrade;
    }

    public String getAlarmSourceId() {
        return nodeCode;
    }

    public void setAlarmSourceId(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    /**
     * Returns the alarm source name; FaceInfo keeps a separate person name.
     */
    @Override
    public String getName() {
        return alarmSourceName;
    }

    public void setName(String alarmSourceName) {
        this.alarmSourceName = alarmSourceName;
    }

    public AlarmExtData getExtData() {
        return alarmExtData;
    }

    public void setExtData(AlarmExtData alarmExtData) {
        this.alarmExtData = alarmExtData;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public void setAlarmHandleInfos(List<AlarmHandleInfo> alarmHandleInfos) {
        this.alarmHandleInfos = alarmHandleInfos;
    }

    public List<AlarmHandleInfo> getAlarmHandleInfos() {
        return alarmHandleInfos;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public String getHandleUser() {
        return handleUser;
    }

    public AlarmDealwithType getDealWith() {
        return dealWith;
    }

    public void setDealWith(AlarmDealwithType dealWith) {
        this.dealWith = dealWith;
    }

    public ReadType getReadType() {
        return readType;
    }

    public void setReadType(ReadType readType) {
        this.readType = readType;
    }

    public List<LinkRecordChannel> getLinkRecordChannels() {
        return linkRecordChannels;
    }

    public void setLinkRecordChannels(List<LinkRecordChannel> linkRecordChannels) {
        this.linkRecordChannels = linkRecordChannels;
    }

    public List<LinkVideoChannel> getLinkVideos() {
        return linkVideoChannels;
    }

    public void setLinkVideos(List<LinkVideoChannel> linkVideoChannels) {
        this.linkVideoChannels = linkVideoChannels;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    public void setFaceInfo(FaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    public MsgGroupInfo getMsgGroupInfo() {
        return msgGroupInfo;
    }

    public void setMsgGroupInfo(MsgGroupInfo msgGroupInfo) {
        this.msgGroupInfo = msgGroupInfo;
    }

    // 未设置图片列表时，由告警图片生成
    public List<String> getPicurlArray() {
        // The list is built only on the first call, while it is still null; later calls return the
        // same list, so a caller that adds to it changes it for every later caller. For example,
        // with alarmPicture "a.jpg" the first call yields ["a.jpg"], and with a null or empty
        // picture it yields an empty list, never null.
        if (linkPhotos == null) {
            linkPhotos = new ArrayList<>();
            if (!TextUtils.isEmpty(alarmPicture)) {
                linkPhotos.add(alarmPicture);
            }
        }
        return linkPhotos;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setComment(String comment) {

        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public VehicleSurveyAlarmInfo getVehicleSurveyAlarmInfo() {
        return vehicleSurveyAlarmInfo;
    }

    public void setVehicleSurveyAlarmInfo(VehicleSurveyAlarmInfo vehicleSurveyAlarmInfo) {
        this.vehicleSurveyAlarmInfo = vehicleSurveyAlarmInfo;
    }

    /**
     * LinkRecordChannel and LinkVideoChannel declare the same fields but are distinct types, so
     * one cannot be passed where the other is expected.
     */
    public static class LinkRecordChannel {
        public String channelId;
        public String channelName;
        /**
         * recordTime and preRecordTime are plain ints whose unit is not set here.
         */
        public int recordTime;  // 录像持续时间
        public int alarmRecordPosition;
        public int preRecordTime;  // 预录时间
        public String streamType;
    }

    public static class LinkVideoChannel {
        public String channelId;
        public String channelName;
        public int recordTime;  // 录像持续时间
        public int alarmRecordPosition;
        public int preRecordTime;  // 预录时间
        public String streamType;
    }

    /**
     * Either nested object is null unless the caller assigns it.
     */
    public static class AlarmExtData {
        public PresetPointAlarmInfo presetPointAlarmInfo; // 预置点告警信息
        public GeneralAttitudeInfo generalAttitudeInfo;

        public static class GeneralAttitudeInfo {
            public int attitudeType;
        }

        public static class PresetPointAlarmInfo {
            public String deviceRuleCode;
            public String presetPointCode;
            public String deviceRuleName;
        }
    }

    /**
     * Plain holder for the person matched in a face alarm; every field is a String except
     * similarity, a double that stays 0.0 if never set.
     */
    public static class FaceInfo {
        private String personId; // 人员Id
        private String name; // 名字
        private String gender; // 性别

        private String housePhotoUrl;  // 大图地址
        private String faceImageUrl; // 人脸截图地址
        private String birthday;  // 生日
        private String nationality; // 民族

        private String memo; // 备注

        private String personTypeName;  // 人员类型名
        private String personTypeId;  // 人员类型Id
        private String tel; // 电话
        private String surveillance; // 是否布控

        private String repositoryName; // 人脸库名称
        private String repositoryColor; // 人脸库颜色
        private String repositoryId; // 人脸库ID
        /**
         * No range is checked; the value is stored as given.
         */
        private double similarity;
        private String time;

        public String getPersonId() {
            return personId;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getHousePhotoUrl() {
            return housePhotoUrl;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getNationality() {
            return nationality;
        }

        public String getFaceImageUrl() {
            return faceImageUrl;
        }

        public String getMemo() {
            return memo;
        }

        public String getTel() {
            return tel;
        }

        public String getSurveillance() {
            return surveillance;
        }

        public String getRepositoryName() {
            return repositoryName;
        }

        public String getRepositoryColor() {
            return repositoryColor;
        }

        public String getTime() {
            return time;
        }

        public String getRepositoryId() {
            return repositoryId;
        }

        public double getSimilarity() {
            return similarity;
        }

        public String getPersonTypeName() {
            return personTypeName;
        }

        public String getPersonTypeId() {
            return personTypeId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setHousePhotoUrl(String housePhotoUrl) {
            this.housePhotoUrl = housePhotoUrl;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public void setFaceImageUrl(String faceImageUrl) {
            this.faceImageUrl = faceImageUrl;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setSurveillance(String surveillance) {
            this.surveillance = surveillance;
        }

        public void setRepositoryName(String repositoryName) {
            this.repositoryName = repositoryName;
        }

        public void setRepositoryColor(String repositoryColor) {
            this.repositoryColor = repositoryColor;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setRepositoryId(String repositoryId) {
            this.repositoryId = repositoryId;
        }

        public void setSimilarity(double similarity) {
            this.similarity = similarity;
        }

        public void setPersonTypeName(String personTypeName) {
            this.personTypeName = personTypeName;
        }

        public void setPersonTypeId(String personTypeId) {
            this.personTypeId = personTypeId;
        }
    }

    /**
     * Public fields with no accessors; carColor is an int code that this class does not interpret.
     */
    public static class VehicleSurveyAlarmInfo {
        public String plateNo;
        public int carColor;
    }
}
