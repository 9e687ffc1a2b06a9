/*
 * Describes one group of the organisation tree, linking to its parent and organisation only by id
 * strings. hasChild is stored as set and is never derived from any loaded children.
 */
package com.android.business.entity;

/**
 * A node of the organisation tree.
 */
public class GroupInfo extends DataInfo {
    private String groupId;
    private String groupName;
    /**
     * Identifier of the parent node as a string; nothing here checks it against any groupId.
     */
    private String parentUuid;
    private String orgUUID;
    private String groupDesc;
    /**
     * Numeric kind of group; this class gives no meaning to its values.
     */
    private int groupType;
    /**
     * Set by the caller, so it can disagree with the children a tree has actually loaded.
     */
    private boolean hasChild;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getOrgUUID() {
        return orgUUID;
    }

    public void setOrgUUID(String orgUUID) {
        this.orgUUID = orgUUID;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }
}
