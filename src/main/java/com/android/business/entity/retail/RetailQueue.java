package com.android.business.entity.retail;

import java.io.Serializable;

/** A checkout queue of a shop. */
public class RetailQueue implements Serializable {
    public String queueName;
    public String queueCode;
    public String channelId;
}
