package com.android.business.entity.emap;

import java.util.List;

/**
 * Where a channel stands on the maps, with the raster maps it is placed on.
 */
public class EMapChannelPoint extends EMapPoint {
    private int count;
    private List<GratingMap> gratingMaps;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GratingMap> getGratingMaps() {
        return gratingMaps;
    }

    public void setGratingMaps(List<GratingMap> gratingMaps) {
        this.gratingMaps = gratingMaps;
    }
}
