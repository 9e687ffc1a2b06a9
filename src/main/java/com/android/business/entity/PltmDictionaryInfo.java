/*
 * Serializable code and name pair from a platform dictionary, with a type string and one extra
 * parameter string.
 */
package com.android.business.entity;

/**
 * One entry of a platform dictionary (code and name).
 */
public class PltmDictionaryInfo implements java.io.Serializable {
    private String code;
    private String name;
    /**
     * Type and param1 are stored as given; this class gives param1 no meaning, so treat it as
     * opaque text.
     */
    private String type;
    private String param1;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }
}
