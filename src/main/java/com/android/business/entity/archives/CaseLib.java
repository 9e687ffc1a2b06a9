/*
 * Carries one case as public strings; caseState and state, and startTime and caseStartTime, are
 * separate fields that nothing here keeps in step.
 */
package com.android.business.entity.archives;

import java.io.Serializable;

/**
 * A case of the case library.
 */
public class CaseLib implements Serializable {
    public String id;
    public String code;
    public String name;
    public String caseTypeId;
    public String caseState;
    public String startTime;
    public String imgUrl;
    public String type;
    public String state;
    public String caseStartTime;
    public String caseEndTime;
}
