package com.android.business.entity;

/**
 * A media key of a device: the key that decrypts its encrypted video from createDate on.
 */
public class VictoryKey implements java.io.Serializable {
    private String vkId;
    private String vkValue;
    private String createDate;

    public String getVkId() {
        return vkId;
    }

    public void setVkId(String vkId) {
        this.vkId = vkId;
    }

    public String getVkValue() {
        return vkValue;
    }

    public void setVkValue(String vkValue) {
        this.vkValue = vkValue;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
