package com.android.business.entity.vehicles;

import java.io.Serializable;

/**
 * A vehicle of the vehicle watch list, with its owner.
 */
public class VehicleInfo implements Serializable {
    public String id;
    public String plateNo;
    public String vehicleBrand;
    public String vehicleColor;
    public String remark;
    public String surveyEffectiveStatus;
    public String surveyStartTime;
    public String surveyEndTime;

    public boolean isChecked;
    public PersonInfo personInfo;

    /** The owner of the vehicle. */
    public static class PersonInfo implements Serializable {
        public String personId;
        public String personName;
        public String orgName;
        public String companyName;
        public String tel;
        public String email;
        public String remark;
    }
}
