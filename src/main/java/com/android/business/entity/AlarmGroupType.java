/*
 * String codes that name alarm message groups, held as public static fields. The fields are not
 * final, so any code can reassign them. Because they are String values, callers should compare
 * codes with equals rather than ==.
 */
package com.android.business.entity;

// 消息分组Id
public class AlarmGroupType {
    /**
     * Codes are decimal strings, and the order of declaration does not follow their numeric order.
     */
    public static String DEVICE = "1";  // 设备
    public static String ENC_CHL = "2";  // 编码器通道
    public static String ALARM_INPUT_CHL = "3";  // 告警输入通道
    public static String IVS_CHANNEL = "4";  // IVS通道
    public static String DOOR_CHANNEL = "5"; // 门禁通道
    public static String SYSTEM = "6"; // 系统
    public static String ENVIRONMENT = "7"; // 环境
    public static String ALARM_HOST = "8"; // 报警主机
    public static String VECHILE = "9"; // 车辆（卡口的各种信息）
    /**
     * VTT carries no description here.
     */
    public static String VTT = "10";
    public static String THERMAL = "11"; // 热成像温度告警
    public static String MCS = "12"; // 语音对讲
    public static String TRAFFIC_ALARM = "14"; // 交通报警事件
    public static String DOOR_EXCEPTION = "15"; // 门禁异常
    public static String DOOR_ALARM = "16"; // 门禁类报警
    public static String TRAFFIC_VIOLATION = "17"; // 交通违章事件
    public static String PERSON_TYPE = "18";  // 人员类型
    public static String FACE_RECOGNIZE = "19"; // 人脸识别
    public static String EMERGENCY = "20";  // 紧急求助
    public static String RADAR = "21"; // 雷达（包含电围、周界雷达、热成像、EVS快检设备）
    public static String EVS_NVR_DEVICE = "22"; // EVS NVR设备
    public static String ACCESS = "23"; // Wiegand 消息
    public static String AUDIO_DETECTION = "24"; // 喇叭设备
    public static String AC_DEVICE = "25";  // 门禁设备
    public static String CUSTOM_ALARM = "26";  // 自定义告警
    /**
     * CUSTOM_ALARM_TYPE is 30, while ALARM_EVENT and NORMAL_ACCESS, declared after it, are 27 and
     * 28; no constant here uses 13 or 29.
     */
    public static String CUSTOM_ALARM_TYPE = "30";  // 自定义告警类型
    public static String NORMAL_ACCESS = "28";  // 普通门禁设备
    public static String ALARM_EVENT = "27";  // 告警事件-门禁
    /**
     * From here on the codes lie between 101 and 126, again declared out of numeric order.
     */
    public static String SECURITY_SCREENING_MACHINE = "108";  // 安检机
    public static String WALK_THROUGH_METAL_DETECTOR = "107";  // 安检仪
    public static String CAR_CONTROL = "106";  // 车控
    public static String EAS = "113";  // 电子商品监控
    public static String EAS_ALARMS = "114";  // 电子商品监控告警
    public static String POS_ALARMS = "112";  // 回退告警
    public static String FACE_CONTROL = "105";  // 刷脸控制
    public static String GENERIC_EVENT = "126";  // 通用事件调阅
    public static String CHANGE_STATUS_ONE = "124";  // 状态转换1类
    public static String CHANGE_STATUS_TWO = "125";  // 状态转换2类
    public static String VEHICLE_DETECTION = "122";  // 机动车排放检测
    public static String PEOPLE_COUNTING_GROUP_ALARM = "123";  // 人数统计组告警

    public static String DHOP_EVENT = "116";  // Dhop事件
    public static String ZONE_ALARM = "118";  // 电子围栏
    public static String ZONE_FAULT_ALARM = "119";  // 电子围栏故障
    public static String EXTENDED_PRIVATE_EVENT = "117";  // 扩展私有事件
    public static String COMBINED_EVENT = "115";  // 组合事件
    public static String PPE_DETECTION = "109";  // PPE 人员安全监测（安全帽/工作服/安全带）
    public static String SOFT_TRIGGER_ALARM = "110";  // 声波告警
    public static String VIDEO_QUALITY_ANALYTICS = "111";  // 视频质量诊断

    public static String COMMON_DEVICE = "101";  // 公共设备
    public static String MAINTENANCE_ALARM = "102";  // 维护与报警
    public static String PASSENGER_FLOW = "103";  // 客流
    public static String PERSON_FEATURE = "104";  // 人员画像

    /**
     * Four third-party event groups share one description and differ only by code: 10001, 10002,
     * 10003 and 10006.
     */
    public static String THIRD_PARTY_EVENT_ONE = "10001";  // 第三方事件
    public static String THIRD_PARTY_EVENT_TWO = "10002";  // 第三方事件
    public static String THIRD_PARTY_EVENT_THIRD = "10003";  // 第三方事件
    public static String THIRD_PARTY_EVENT_SIX = "10006";  // 第三方事件
}
