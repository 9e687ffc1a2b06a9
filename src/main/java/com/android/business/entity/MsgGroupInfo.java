package com.android.business.entity;

/**
 * The message group an alarm belongs to: its id and name.
 */
public class MsgGroupInfo extends DataInfo {

    public MsgGroupInfo() {
    }

    public MsgGroupInfo(String id, String name) {
        setUuid(id);
        setName(name);
    }

    public String getId() {
        return getUuid();
    }
}
