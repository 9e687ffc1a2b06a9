/*
 * Holds the conditions of a human capture search as public fields for callers to fill.
 */
package com.android.business.entity.vdoanalyse;

import java.io.Serializable;

/**
 * The conditions of a human capture search (video analysis).
 */
public class HumanSearchInfo implements Serializable {
    public String gender;
    public String hat;
    public String bag;
    public String coat;
    public String trousers;

    /**
     * The list fields start empty, so callers can add several channels or colours without creating
     * a list first.
     */
    public java.util.List<String> channelIds = new java.util.ArrayList<>();
    public java.util.List<String> coatColor = new java.util.ArrayList<>();
    public java.util.List<String> trousersColor = new java.util.ArrayList<>();
    public long startTime;
    public long endTime;
}
