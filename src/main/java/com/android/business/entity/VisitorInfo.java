package com.android.business.entity;

import java.io.Serializable;

/** A visitor: who, whom they visit, when, how they pass and where they may go. */
public class VisitorInfo implements Serializable {
    public String visitorId;
    public String visitorName;
    public String visitedName;
    public String idType;
    public String idNum;
    public String tel;
    public String plateNo;
    public String remark;
    public String status;
    public String sipId;
    public String expectArrivalTime;
    public String expectLeaveTime;
    public String createTime;
    public VisitorAuthInfo authInfo;
    public VisitorRightInfo rightInfo;
}
