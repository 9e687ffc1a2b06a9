package com.android.business.entity;

/**
 * Which points of a door area to page through: area, page, page size, with sub-areas or not, point type and a name filter.
 */
public class DoorAreaPointParam implements java.io.Serializable {
    public String areaId;
    public String page;
    public String pageSize;
    public String containChild;
    public String pointType;
    public String pointName;
}
