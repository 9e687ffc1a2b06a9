package com.android.business.message.group;

import java.util.List;

/**
 * A message group of the message module (an alarm group of the platform).
 */
public class BaseMsgGroup {

    /**
     * One alarm query: group, types, sources, time range in seconds (end -1 = open), levels and
     * handle states, and the time option the range came from.
     */
    public static class AlarmQueryParam {
        public String alarmGroupId;
        public List<Integer> alarmTypes;
        public List<String> deviceIds;
        public List<String> channelIds;
        public long startTime;
        public long endTime;
        public List<Integer> alarmGrade;
        public List<Integer> handleStatus;
        public int timeIndex = 3;
    }
}
