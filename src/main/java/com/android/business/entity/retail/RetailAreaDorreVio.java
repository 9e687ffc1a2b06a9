package com.android.business.entity.retail;

import java.io.Serializable;

/** People flow and stay figures of one shop area. */
public class RetailAreaDorreVio implements Serializable {
    public String areaName;
    public String peopleFlow;
    public String stayRate;
    public String totalStayTime;
    public String averageStayTime;
}
