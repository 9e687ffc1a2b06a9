package com.android.business.entity.retail;

import java.io.Serializable;

/** One slice of a queue pie chart. */
public class RetailQueuePie implements Serializable {
    public String name;
    public int value;
    public RetailQueuePie(String name, int value) { this.name = name; this.value = value; }
}
