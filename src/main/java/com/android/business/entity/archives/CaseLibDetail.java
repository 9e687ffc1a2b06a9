package com.android.business.entity.archives;

import java.io.Serializable;

/**
 * Details of a case and its records.
 */
public class CaseLibDetail implements Serializable {
    public String id;
    public String caseNo;
    public String caseName;
    public String caseTypeId;
    public String caseState;
    public String startTime;
    public String endTime;
    public String location;
    public String remark;

    /** The records of the case by kind (FACE_TAG, VEHICLE_TAG, POS_TAG, ATTACHMENTS_TAG ...). */
    public java.util.Map<String, java.util.List<ArchivesCaptureInfo>> velvoVelRecords = new java.util.LinkedHashMap<>();
}
