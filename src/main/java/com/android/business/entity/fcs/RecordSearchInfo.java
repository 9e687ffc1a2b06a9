/*
 * Carries face record search criteria between Android components as a Parcelable. The criteria are
 * a time range, paging, locale, face-attribute filters, age bounds, channel and device ids, and an
 * optional uploaded picture with its similarity. The fields are public and also have getters and
 * setters, so both routes change the same state. writeToParcel and the Parcel constructor must
 * handle the parcelled fields in the same order, because a Parcel is read back purely by position.
 */
package com.android.business.entity.fcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecordSearchInfo implements Parcelable {
    public String optional;
    public String endTime;
    /**
     * Attribute filters and age bounds start as empty strings, while the other text fields start
     * null; the Parcel constructor overwrites both kinds with whatever was written.
     */
    public String gender = "";
    public String page;
    public String locale;
    public String pageSize;
    public String emotion;
    public String glasses = "";
    public String mask = "";
    public String beard = "";
    public String endAge = "";
    public String beginTime;
    public String beginAge = "";
    public int ageRange;
    /**
     * Starts as an empty list for objects made with the no-argument constructor; setChannelIds can
     * replace it with any list, including null.
     */
    public List<String> channelIds = new ArrayList<>();
    public String imageData;           //上传图片;
    public String localPicPath;          //上传的本地图片路径
    public String similarity;          //上传图片相似度
    public String session;
    public String pageByTime;          //时间页码

    /**
     * Leaves every field at its declared default, unlike the Parcel constructor below, which fills
     * them from a Parcel.
     */
    public RecordSearchInfo() {

    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    /**
     * Declared after its accessors; it is written last in writeToParcel and read last in the
     * Parcel constructor.
     */
    public List<String> deviceIds;         //设备id


    public void setOptional(String optional) {
        this.optional = optional;
    }

    public String getOptional() {
        return optional;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage() {
        return page;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setGlasses(String glasses) {
        this.glasses = glasses;
    }

    public String getGlasses() {
        return glasses;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getMask() {
        return mask;
    }

    public void setBeard(String beard) {
        this.beard = beard;
    }

    public String getBeard() {
        return beard;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginAge(String beginAge) {
        this.beginAge = beginAge;
    }

    public String getBeginAge() {
        return beginAge;
    }

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getImageData() {
        return imageData;
    }

    public String getLocalPicPath() {
        return localPicPath;
    }

    public void setLocalPicPath(String localPicPath) {
        this.localPicPath = localPicPath;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 20 values in a fixed order and ignores flags; adding, removing or moving a field
        // needs the same change in the Parcel constructor.
        dest.writeString(optional);
        dest.writeString(endTime);
        dest.writeString(gender);
        dest.writeString(page);
        dest.writeString(locale);
        dest.writeString(pageSize);
        dest.writeString(emotion);
        dest.writeString(glasses);
        dest.writeString(mask);
        dest.writeString(beard);
        dest.writeString(endAge);
        dest.writeString(beginTime);
        dest.writeString(beginAge);
        // The only int, placed between beginAge and channelIds; readInt in the constructor must
        // sit at the same position.
        dest.writeInt(ageRange);
        // writeStringList also accepts a null list, which createStringArrayList later reads back
        // as null.
        dest.writeStringList(channelIds);
        dest.writeString(imageData);
        dest.writeString(localPicPath);
        dest.writeString(similarity);
        dest.writeString(session);
        dest.writeStringList(deviceIds);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * The Android framework looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RecordSearchInfo> CREATOR = new Creator<RecordSearchInfo>() {
        @Override
        public RecordSearchInfo createFromParcel(Parcel in) {
            return new RecordSearchInfo(in);
        }
        @Override
        public RecordSearchInfo[] newArray(int size) {
            // Only the array is allocated; its elements start null.
            return new RecordSearchInfo[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel wrote them; any mismatch would put values
     * into the wrong fields.
     */
    public RecordSearchInfo(Parcel in) {
        optional = in.readString();
        endTime = in.readString();
        gender = in.readString();
        page = in.readString();
        locale = in.readString();
        pageSize = in.readString();
        emotion = in.readString();
        glasses = in.readString();
        mask = in.readString();
        beard = in.readString();
        endAge = in.readString();
        beginTime = in.readString();
        beginAge = in.readString();
        ageRange = in.readInt();
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        channelIds = in.createStringArrayList();
        imageData = in.readString();
        localPicPath = in.readString();
        similarity = in.readString();
        session = in.readString();
        deviceIds = in.createStringArrayList();
    }
}
