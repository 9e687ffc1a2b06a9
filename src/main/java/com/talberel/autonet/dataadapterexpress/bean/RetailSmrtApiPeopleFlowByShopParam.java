package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class RetailSmrtApiPeopleFlowByShopParam implements Serializable {
    public int countType;
    public String date;
    public String shopCode;
}
