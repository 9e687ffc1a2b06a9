package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class RetailSmrtApiPeopleFlowPressurePie830Param implements Serializable {
    public String date;
    public List<String> shopCodes;
}
