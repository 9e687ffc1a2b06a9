package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The {code, desc, data} answer of a platform call whose data is a plain value or a business entity. */
@Keep
public class DataResp<T> implements Serializable {
    public int code;
    public String desc;
    public T data;
}
