package com.android.business.entity;

/**
 * A node that shows another node (the data info) in a logical place of a tree, e.g. a favourite channel under its folder, with the group it belongs to.
 */
public class LogicalInfo extends DataInfo {
    private DataInfo dataInfo;
    private String groupUUId;

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
        // the row is known by the node it shows
        setUuid(dataInfo == null ? null : dataInfo.getUuid());
    }

    public String getGroupUUId() {
        return groupUUId;
    }

    public void setGroupUUId(String groupUUId) {
        this.groupUUId = groupUUId;
    }
}
