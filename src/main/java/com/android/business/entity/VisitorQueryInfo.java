package com.android.business.entity;

import java.io.Serializable;

/** Which visitor records to page through: page, page size, sort direction and time span. */
public class VisitorQueryInfo implements Serializable {
    public String page;
    public String pageSize;
    public String direction;
    public String startTime;
    public String endTime;
}
