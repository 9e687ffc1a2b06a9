package com.android.business.entity.archives;

import java.io.Serializable;

/**
 * Details of an archived person: identity and the fields shown in two columns.
 */
public class ArchivesPersonDetail implements Serializable {
    public String id;
    public String name;
    public String avatarUrl;
    public String type;
    public String gender;
    public String identity;
    public String address;
    public String phone;
    public String cardNo;
    public String orgName;
    public String remark;
}
