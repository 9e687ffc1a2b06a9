/*
 * Describes one raster map as five private strings with plain accessors; EMapChannelPoint keeps a
 * list of these for the maps a channel is placed on.
 */
package com.android.business.entity.emap;

/**
 * A raster (picture) map: id, parent, name, picture path and its small cover.
 */
public class GratingMap implements java.io.Serializable {
    private String id;
    /**
     * Id of the parent map; the class only stores it and never checks that it names an existing
     * map.
     */
    private String pid;
    private String name;
    private String path;
    private String smallCover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSmallCover() {
        return smallCover;
    }

    public void setSmallCover(String smallCover) {
        this.smallCover = smallCover;
    }
}
