package com.android.business.entity.passenger;

import java.util.List;

/**
 * People counted over a period for the chosen channels or rule groups: one label per time slot
 * (hour, day or month) with the people who entered and left in it.
 */
public class PassengerFlowStatistic implements java.io.Serializable {
    public List<String> xAxis;
    public List<Integer> enter;
    public List<Integer> exit;
}
