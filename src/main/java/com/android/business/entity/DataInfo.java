package com.android.business.entity;

/**
 * Base of every business entity: an id, a display name and free extra attributes set by the loaders.
 */
public class DataInfo implements java.io.Serializable, Cloneable {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private java.util.HashMap<String, Object> extandAttributes = new java.util.HashMap<>();

    public Object getExtandAttributeValue(String key) {
        return extandAttributes.get(key);
    }

    public void setExtandAttributeValue(String key, Object value) {
        extandAttributes.put(key, value);
    }

    private int nodeType = -1;

    /** The kind of tree node a plain DataInfo stands for (0: a folder of favourites); -1 when unset. */
    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getChannelId() {
        return uuid;
    }

    public String getAlarmId() {
        return uuid;
    }

    public long getTime() {
        return 0;
    }

    public int getLevel() {
        return 0;
    }

    /**
     * A copy with its own extra attributes.
     */
    @Override
    public Object clone() {
        try {
            DataInfo copy = (DataInfo) super.clone();
            copy.extandAttributes = new java.util.HashMap<>(extandAttributes);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
