/*
 * Holds the conditions of a vehicle list query as public String fields, each null until a caller
 * sets it.
 */
package com.android.business.entity.vehicles;

import java.io.Serializable;

/**
 * The conditions of a vehicle list query.
 */
public class VehicleQueryParam implements Serializable {
    /**
     * Paging is passed as text too: page and pageSize are strings, not numbers.
     */
    public String page;
    public String pageSize;
    public String surveyGroupId;
    public String plateNo;
    public String personId;
    public String personName;
    public String companyName;
    public String orgName;
    public String surveyEffectiveStatus;
    public String surveyEffectiveStartTime;
    public String surveyEffectiveEndTime;
    public String surveyFailureStartTime;
    public String surveyFailureEndTime;
}
