package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class RetailSmrtApiPeopleFlowPeopleCountingParam implements Serializable {
    public String countType;
    public String date;
    public List<String> shopCodes;
    public List<String> shopAreaCodes;
    public String dataType;
}
