/*
 * Carries one vehicle archive record and its owner's details as public string fields, with no
 * logic or defaults.
 */
package com.android.business.entity.archives;

import java.io.Serializable;

/**
 * A vehicle of the vehicle archives and its owner.
 */
public class ArchivesVehicle implements Serializable {
    public String id;
    public String plateNo;
    /**
     * Brand and colour each come as a pair: a value field and a matching Name field, stored
     * independently.
     */
    public String vehicleBrand;
    public String vehicleBrandName;
    public String vehicleColor;
    public String vehicleColorName;
    public String ownerPersonId;
    public String ownerName;
    public String ownerIdentity;
    public String ownerAddress;
    public String imgUrl;
    public String ownerTel;
    public String ownerEmail;
    public String ownerGroup;
    public String remark;
}
