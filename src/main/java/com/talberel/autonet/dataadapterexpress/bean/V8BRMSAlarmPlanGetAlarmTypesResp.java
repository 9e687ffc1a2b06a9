/*
 * Carries a reply nested four levels deep. data holds results, each result holds groups, and each
 * group has an id, a name and its alarm types, each with an id and a name.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class V8BRMSAlarmPlanGetAlarmTypesResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * To reach every alarm type, walk data.results, then each result's groups, then each
         * group's alarmTypes. The same type can appear under several groups, so collect by
         * alarmTypeId if duplicates matter.
         */
        public List<ResultsBean> results;

        public static class ResultsBean implements Serializable {
            public List<GroupsBean> groups;

            public static class GroupsBean implements Serializable {
                public String groupId;
                public String groupName;
                public List<AlarmTypesBean> alarmTypes;

                public static class AlarmTypesBean implements Serializable {
                    public String alarmTypeId;
                    public String alarmTypeName;
                }
            }
        }
    }
}
