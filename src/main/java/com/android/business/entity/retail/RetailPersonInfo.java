/*
 * Holds one shop clerk as public string fields, total included, with no logic; picData is stored
 * as given and never decoded here.
 */
package com.android.business.entity.retail;

import java.io.Serializable;

/** A shop clerk. */
public class RetailPersonInfo implements Serializable {
    public String id;
    public String personId;
    public String personName;
    public String picData;
    public String gender;
    public String ministry;
    public String shopName;
    public String total;
}
