/*
 * Holds one face snapshot hit as public string fields, with getters and setters for only some of
 * them; every value, including times, similarity and age, stays text and is never parsed here.
 */
package com.android.business.entity.facehouse;

import java.io.Serializable;

/**
 * A face snapshot found by a snapshot search: picture, channel, time (seconds) and face attributes.
 */
public class SnapFaceInfo implements Serializable {
    public String id;
    public String channelId;
    public String channelName;
    /**
     * Begin and end time are kept as text; the class comment gives them in seconds, but nothing
     * here converts or checks them.
     */
    public String beginTime;
    public String endTime;
    public String imgUrl;
    /**
     * Three picture fields are kept apart: imgUrl, faceImgUrl and pictureUrl; only the first two
     * have accessors, and pictureUrl is read through its public field.
     */
    public String faceImgUrl;
    public String pictureUrl;
    public String similarity;
    public String age;
    public String gender;
    public String emotion;
    public String glasses;
    public String beard;
    public String mask;
    public String name;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGlasses() {
        return glasses;
    }

    public void setGlasses(String glasses) {
        this.glasses = glasses;
    }
}
