package com.android.business.entity;

import java.io.Serializable;

/**
 * Whether the user is subscribed to one kind of platform message: msgType is the kind ("2" the
 * offline calls), status "1" subscribed, another value not.
 */
public class AlarmSubscribeStatus implements Serializable {
    public String msgType;
    public String status;
}
