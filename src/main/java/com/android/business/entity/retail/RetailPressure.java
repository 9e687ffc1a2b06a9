package com.android.business.entity.retail;

import java.io.Serializable;

/** The current people-flow pressure of a shop. */
public class RetailPressure implements Serializable {
    public String shopCode;
    public String shopName;
    public String pressRate;
    public String pressLevel;
    public String stayNumber;
}
