/*
 * Ties each device type to a fixed number and looks up the type from a number.
 */
package com.android.business.entity;

/**
 * Device types as the platform numbers them; BEGIN/END entries bound the ranges of a family.
 */
public enum DeviceType {
    DEV_TYPE_UNKNOWN(0), DEV_TYPE_DVR(1), DEV_TYPE_IPC(2), DEV_TYPE_NVR(3), DEV_TYPE_SMART_NVR(4), DEV_TYPE_MNVR(5),
    DEV_TYPE_MDVR(6), DEV_TYPE_IVSS(7), DEV_TYPE_FISH_EYE(8), DEV_TYPE_MILEDOR(9), DEVTYPE_TRANSPORT_STANDARD_DEV(10),
    /**
     * BEGIN and END are constants with numbers of their own; numbers 21 to 29 have no constant and
     * come back from valueOf as DEV_TYPE_UNKNOWN.
     */
    DEV_TYPE_BAYONET_BEGIN(20), DEV_TYPE_BAYONET_END(30),
    DEV_TYPE_VIDEO_TALK_BEGIN(40), DEV_TYPE_VIDEO_TALK_VTO(41), DEV_TYPE_VIDEO_TALK_VTH(42), DEV_TYPE_VIDEO_VTS(43),
    DEV_TYPE_VIDEO_FENCE_VTO(44), DEV_TYPE_VIDEO_VTH_LOCK(45), DEV_TYPE_VIDEO_VTH_ANALOG(46), DEV_TYPE_VIDEO_VTO_CONFIRM(47),
    DV_TYPE_DOORCTRL_EVRONEX_VTO(48), DV_TYPE_DOORCTRL_EVRONEX_FENCE_VTO(49), DEV_TYPE_VIDEO_TALK_END(50);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The type with this number, or DEV_TYPE_UNKNOWN.
     */
    public static DeviceType valueOf(int value) {
        // Scans values() in order and overloads the built-in valueOf(String); the numbers are
        // unique, so 42 gives DEV_TYPE_VIDEO_TALK_VTH and 15 gives DEV_TYPE_UNKNOWN.
        for (DeviceType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return DEV_TYPE_UNKNOWN;
    }
}
