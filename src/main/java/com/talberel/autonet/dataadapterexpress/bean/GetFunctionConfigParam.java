package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class GetFunctionConfigParam implements Serializable {
    public String clientMac;
    public String clientPushId;
    public String clientType;
    public String project;
    public String method;
    public String optional;
}
