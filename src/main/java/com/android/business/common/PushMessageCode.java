package com.android.business.common;

/**
 * Codes of the messages the platform pushes (the "cmd" of a push message) and of the messages
 * the app posts to itself.
 */
public enum PushMessageCode {
    DPSDK_CMD_CMS_CLOSE(1001),
    CMD_LICENSE_EXPIRED(1002),
    DPSKD_CMD_USERPSW_CHANGE(1003),
    DPSDK_CMD_USER_FROZEN(1004),
    DPSDK_CMD_DELETE_USER(1005),
    DPSDK_CMD_USER_ROLE_CHANGE(1006),
    DPSDK_CMD_DEVICE_STATUS_NOTIFY(1010),
    DPSDK_CMD_NOTIFY_DEVICE_SLEEP_REQUEST(1011),
    DPSDK_CMD_QUERY_PROGRESS(1012),
    DPSDK_CMD_SCS_MESSAGE_NOTIFY(1020),
    DPSDK_CMD_UPDATE_GLOBAL_CONTROL_CONFIG(1030),
    DPSDK_CMD_GLOBAL_CONTROL_FAIL(1031),
    CMD_NOTIFY_ALARM_HOST_STATUS(1040),
    CMD_NOTIFY_ALARM_HOST_SUBSYSTEM_STATUS(1041),
    CMD_NOTIFY_ALARM_HOST_DEFENCE_AREA_STATUS(1042),
    CMD_PERSON_TYPE_CHANGE(1050),
    CMD_UPDATE_VISITOR_CONFIG(1060),
    DPSDK_CMD_ALARM_NOTIFY(1070),
    CMD_CHANNEL_LOAD_FINISHED(2001),
    First_Login_Sucess(2002);

    private final int value;

    PushMessageCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The code with this number, or null for a number this app does not know.
     */
    public static PushMessageCode valueOf(int value) {
        for (PushMessageCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }
}
