/*
 * Holds alarm counts as text: total, pending, processed and untreated, each overall and split into
 * high, medium and low, giving sixteen strings.
 */
package com.android.business.entity.statistics;

import java.io.Serializable;

/** Alarm counts of a period, in total and by level. */
public class AlarmSummaryStatistics implements Serializable {
    public String total;
    public String pending;
    public String processed;
    public String untreated;
    /**
     * Nothing here checks that high, medium and low add up to the matching overall count.
     */
    public String totalHigh;
    public String totalMedium;
    public String totalLow;
    public String pendingHigh;
    public String pendingMedium;
    public String pendingLow;
    public String processedHigh;
    public String processedMedium;
    public String processedLow;
    public String untreatedHigh;
    public String untreatedMedium;
    public String untreatedLow;
}
