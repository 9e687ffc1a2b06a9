package com.android.business.entity.emap;

/**
 * The part of the map in view and how to answer: the corner coordinates, the zoom, the window size, clustered or not, at most counts points.
 */
public class EMapQueryEntity implements java.io.Serializable {
    public double minMapX;
    public double minMapY;
    public double maxMapX;
    public double maxMapY;
    public int zoom;
    public int windowWidth;
    public int windowHeight;
    public boolean isCluster;
    public int counts;
}
