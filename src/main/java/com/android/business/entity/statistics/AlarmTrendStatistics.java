/*
 * Daily alarm series as parallel string lists filled through setters.
 */
package com.android.business.entity.statistics;

import java.io.Serializable;
import java.util.List;

/** Alarm counts per day: the day labels and one series per level. */
public class AlarmTrendStatistics implements Serializable {
    /**
     * Series are matched to axis by index, so total index 3 counts the day at axis index 3;
     * lengths are not checked.
     */
    public List<String> axis;
    public List<String> total;
    public List<String> high;
    public List<String> medium;
    public List<String> low;
    public void setAxis(List<String> axis) { this.axis = axis; }
    public void setTotal(List<String> total) { this.total = total; }
    public void setHigh(List<String> high) { this.high = high; }
    public void setMedium(List<String> medium) { this.medium = medium; }
    public void setLow(List<String> low) { this.low = low; }
}
