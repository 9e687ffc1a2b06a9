package com.android.business.entity.archives;

import java.io.Serializable;

/**
 * One capture record of an archive (face, access, plate, case record).
 */
public class ArchivesCaptureInfo implements Serializable {
    public String id;
    public String name;
    public String time;
    public String imgUrl;
    public String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
