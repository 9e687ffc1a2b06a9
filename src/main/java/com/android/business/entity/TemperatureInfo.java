package com.android.business.entity;

import java.io.Serializable;

/** A temperature reading at a point of the picture. */
public class TemperatureInfo implements Serializable {
    public float windowX;
    public float windowY;
    public float temperAver;
}
