/*
 * Holds a camera preset's code and name with a selection flag, plus an enum of the operations that
 * can be requested on a preset.
 */
package com.android.business.entity;

/**
 * A PTZ preset of a camera.
 */
public class PtzPrePointInfo implements java.io.Serializable {
    private String code;
    private String name;
    /**
     * Public field; isIsSelect and setIsSelect read and write the same value.
     */
    public boolean isSelect;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    /**
     * The three operations that can be requested on a preset.
     */
    public enum PtzPrePointOperation {
        locate, set, delete
    }
}
