/*
 * Describes one device channel: the ids of the channel itself and of its device, group and domain,
 * along with its state, type and category, door state, the state of its device, camera details,
 * capability bits, rights and stream type. Nested enums name the values these fields and PTZ
 * operations use. CameraFunction gives the capability bits, and ChannelStreamType folds raw stream
 * numbers to main or assist. canPreivew combines type and device state to decide whether live
 * video can be asked for.
 */
package com.android.business.entity;

/**
 * A channel of a device (camera input, alarm in/out, door, sound, light).
 */
public class ChannelInfo extends DataInfo {
    private String chnSncode;
    private String deviceUuid;
    private String groupUuId;
    private String domainId;
    private int index;
    /**
     * The defaults are offline, plain camera, video input, door closed and device online, so a
     * channel built without device data already passes canPreivew.
     */
    private ChannelState state = ChannelState.Offline;
    private ChannelType type = ChannelType.Camera;
    private ChannelCategory category = ChannelCategory.videoInputChannel;
    private ChannelDoorStatus channelDoorStatus = ChannelDoorStatus.Close;
    private DeviceInfo.DeviceState deviceState = DeviceInfo.DeviceState.Online;
    private CameraInputInfo cameraInputInfo;
    /**
     * A bit set tested against CameraFunction values; 0 means no function is claimed.
     */
    private long capability;
    private String channelSubtype;
    private long rights;
    /**
     * A raw number; ChannelStreamType.getValue folds it to 1 or 2.
     */
    private int streamType;
    private boolean is4GLowPower;

    public String getChnSncode() {
        return chnSncode;
    }

    public void setChnSncode(String chnSncode) {
        this.chnSncode = chnSncode;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getGroupUuId() {
        return groupUuId;
    }

    public void setGroupUuId(String groupUuId) {
        this.groupUuId = groupUuId;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ChannelState getState() {
        return state;
    }

    public void setState(ChannelState state) {
        this.state = state;
    }

    public ChannelType getType() {
        return type;
    }

    public void setType(ChannelType type) {
        this.type = type;
    }

    public ChannelCategory getCategory() {
        return category;
    }

    public void setCategory(ChannelCategory category) {
        this.category = category;
    }

    public ChannelDoorStatus getChannelDoorStatus() {
        return channelDoorStatus;
    }

    public void setChannelDoorStatus(ChannelDoorStatus channelDoorStatus) {
        this.channelDoorStatus = channelDoorStatus;
    }

    public DeviceInfo.DeviceState getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(DeviceInfo.DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    public CameraInputInfo getCameraInputInfo() {
        return cameraInputInfo;
    }

    public void setCameraInputInfo(CameraInputInfo cameraInputInfo) {
        this.cameraInputInfo = cameraInputInfo;
    }

    public long getCapability() {
        return capability;
    }

    /** The camera's subtype code ("1" and "2" are thermal cameras). */
    public String getChannelSubtype() {
        return channelSubtype;
    }

    public void setCapability(long capability) {
        this.capability = capability;
    }

    public long getRights() {
        return rights;
    }

    public void setRights(long rights) {
        this.rights = rights;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setIs4GLowPower(boolean is4GLowPower) {
        this.is4GLowPower = is4GLowPower;
    }

    /**
     * A channel can be previewed when it is a video channel whose device is awake.
     */
    public boolean canPreivew() {
        // A device that is offline still passes, unlike DeviceInfo.canPreview, which needs Online.
        // Example: type Door gives false; type PtzCamera with its device Offline gives true; type
        // Camera with its device in Sleep gives false.
        return (type == ChannelType.Camera || type == ChannelType.PtzCamera) && deviceState != DeviceInfo.DeviceState.Sleep;
    }

    public boolean is4GLowPower() {
        return is4GLowPower;
    }

    /**
     * ChannelState is the channel's own state and is kept apart from deviceState, which uses the
     * three-valued DeviceInfo.DeviceState.
     */
    public enum ChannelState {
        Online, Offline
    }

    public enum ChannelType {
        Camera, PtzCamera, AlarmIn, AlarmOut, Door, Sound, Light
    }

    public enum ChannelCategory {
        videoInputChannel, alarmInputChannel, alarmOutputChannel, doorChannel
    }

    public enum ChannelDoorStatus {
        Open, Close, AlwaysOpen, AlwaysClose
    }

    public enum CameraType {
        Normal, CameraPtz, HalfSD
    }

    public enum PtzOperation {
        up, down, left, right, leftUp, leftDown, rightUp, rightDown, zoomAdd, zoomReduce, focusAdd, focusReduce,
        apertureAdd, apertureReduce, stop, zoomin, zoomout, deFault, Cruise
    }

    /**
     * Capability bits of a channel, tested with {@code (capability & f.getValue()) != 0}.
     */
    public enum CameraFunction {
        /**
         * Each constant is a distinct single bit, bits 0 to 9, so constants combine with |.
         * Example: capability 10 is 2 plus 8, so FaceDetection and TargetCapture are set and
         * FishEyeFunction is not.
         */
        FishEyeFunction(1L), FaceDetection(1L << 1), FaceRecognition(1L << 2), TargetCapture(1L << 3),
        PortraitDetection(1L << 4), RoadVehicleRecognition(1L << 5), EntranceExitVehicleRecognition(1L << 6),
        ThermalImage(1L << 7), ThermalStatistic(1L << 8), SmartAlarm(1L << 9);

        private final long value;

        CameraFunction(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    /**
     * Stream of a channel: 1 main, 2 assist (sub) stream; anything else plays the main stream.
     */
    public enum ChannelStreamType {
        Main(1), Assist(2);

        private final int value;

        ChannelStreamType(int value) {
            this.value = value;
        }

        public static int getValue(int streamType) {
            // Example: 2 gives 2, while 1, 0 and 3 all give 1.
            return streamType == Assist.value ? Assist.value : Main.value;
        }
    }

    public static class CameraInputInfo implements java.io.Serializable {
        /**
         * Normal until set, once the object exists; the channel's cameraInputInfo itself is null
         * until set.
         */
        private CameraType cameraType = CameraType.Normal;

        public CameraType getCameraType() {
            return cameraType;
        }

        public void setCameraType(CameraType cameraType) {
            this.cameraType = cameraType;
        }
    }
}
