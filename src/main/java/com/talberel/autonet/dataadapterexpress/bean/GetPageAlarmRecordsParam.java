/*
 * Request body for a paged alarm record query: ordering, page fields, a time range and list
 * filters; every value is a string or a list of strings, and unset ones stay null.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class GetPageAlarmRecordsParam implements Serializable {
    public String orderType;
    public String orderDirection;
    public String page;
    public String pageSize;
    public String currentPage;
    public String startAlarmTime;
    public String endAlarmTime;
    public List<String> channelIds;
    public List<String> deviceCodes;
    public List<String> handleStatus;
    public String handleUser;
    public List<String> alarmTypes;
    public List<String> alarmGrade;
    public String splitId;
    public String splitTime;
}
