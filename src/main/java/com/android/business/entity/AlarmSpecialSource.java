/*
 * Holds the id, name and selection flag of a special alarm source; the fields are public and also
 * reachable through accessors, and isSelect starts false.
 */
package com.android.business.entity;

/**
 * A special alarm source such as a parking lot.
 */
public class AlarmSpecialSource implements java.io.Serializable {
    public String id;
    public String name;
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
