/*
 * Carries one human capture as plain public fields. Attributes such as gender, hat, bag and coat
 * are int codes here, while HumanSearchInfo carries its conditions as strings.
 */
package com.android.business.entity.vdoanalyse;

import java.io.Serializable;

/**
 * A human capture of the video analysis.
 */
public class VAHumanInfo implements Serializable {
    public String id;
    public String channelId;
    public String channelName;
    public long captureTime;
    public String pictureUrl;
    public String humanImageUrl;
    public String faceImageUrl;
    public int gender;
    public int age;
    public int emotion;
    public int glasses;
    public int hat;
    public int bag;
    public int coat;
    public String coatColorName;
    public int trousers;
    public String trousersColorName;
}
