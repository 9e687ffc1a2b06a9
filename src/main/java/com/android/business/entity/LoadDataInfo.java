package com.android.business.entity;

/**
 * The "load more" row of an opened tree node: the node, the last item loaded so far, whether the row shows, and the kind of node.
 */
public class LoadDataInfo extends DataInfo {
    private DataInfo dataInfo;
    private DataInfo lastDataInfo;
    private int nodeType;

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
        // the row is a node of the tree of its own, known apart from the node it pages
        setUuid(dataInfo == null ? null : "load-more-" + dataInfo.getUuid());
    }

    public DataInfo getLastDataInfo() {
        return lastDataInfo;
    }

    public void setLastDataInfo(DataInfo lastDataInfo) {
        this.lastDataInfo = lastDataInfo;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setIsShow(boolean show) {
        this.show = show;
    }
}
