package com.android.business.entity;

/**
 * How an alarm was dealt with; the values are bit flags (1, 2, 4, 8, 16).
 */
public enum AlarmDealwithType {
    ALARM_DEALWITH_RESOLVE(1), ALARM_DEALWITH_PENDING(2), ALARM_DEALWITH_IGNORED(4), ALARM_DEALWITH_SUGGESTTED(8),
    ALARM_DEALWITH_UNPROCESSED(16);

    private final int value;

    AlarmDealwithType(int value) {
        this.value = value;
    }

    /**
     * The type with this flag value; an unknown value counts as unprocessed.
     */
    public static AlarmDealwithType getValue(int value) {
        for (AlarmDealwithType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return ALARM_DEALWITH_UNPROCESSED;
    }

    public static int parseToInt(AlarmDealwithType type) {
        return type.value;
    }
}
