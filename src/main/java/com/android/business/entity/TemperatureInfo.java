package com.android.business.entity;

import java.io.Serializable;

/** A temperature reading at a point of the picture. */
public class TemperatureInfo implements Serializable {
    public int windowX;
    public int windowY;
    public float temperAver;
}
