/*
 * Request body filled through the setters or the public fields directly; the setters only assign
 * and do no checks, so null or empty values pass through as given.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class BRMSAlarmGenerateSoftTriggerAlarmParam implements Serializable {
    public String sourceCode;
    public String alarmTypeId;
    public String remark;
    public void setSourceCode(String sourceCode) { this.sourceCode = sourceCode; }
    public void setAlarmTypeId(String alarmTypeId) { this.alarmTypeId = alarmTypeId; }
    public void setRemark(String remark) { this.remark = remark; }
}
