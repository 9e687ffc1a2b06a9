package com.android.business.entity.archives;

import java.io.Serializable;

/**
 * A person of the person archives.
 */
public class ArchivesPerson implements Serializable {
    public String id;
    public String name;
    public String type;
    public String avatarUrl;
    public String cardNo;
}
