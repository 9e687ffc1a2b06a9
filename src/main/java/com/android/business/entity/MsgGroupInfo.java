package com.android.business.entity;

/**
 * The message group an alarm belongs to.
 */
public class MsgGroupInfo extends DataInfo {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
