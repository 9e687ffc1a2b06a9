package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** A message pushed by the platform: its code (PushMessageCode), a text and a JSON payload. */
@Keep
public class PushMessage implements Serializable {
    public int cmd;
    public String msg;
    public String data;
}
