package mapmanager;

import android.content.Context;

/**
 * The state the map screens share: whether the GIS map (or a raster map) is the one shown,
 * whether the raster map list was loaded, and the GIS map's type name ("baidu", "google", ...)
 * that picks the coordinate conversion. GRID_* hold the grid lines drawn over a far zoomed-out
 * map, 8 points a line.
 */
public class MapManager {
    public static final double[] GRID_LATITUDES = {
            -60, -40, -20, 0, 20, 40, 60, 80,
            0, 0, 0, 0, 0, 0, 0, 0};
    public static final double[] GRID_LONGITUDES = {
            0, 0, 0, 0, 0, 0, 0, 0,
            -150, -100, -50, 0, 50, 100, 150, 180};

    private static final MapManager INSTANCE = new MapManager();
    private boolean gisMap = true;
    private boolean gratingLoaded;
    private String mapType;

    public static MapManager getInstance() {
        return INSTANCE;
    }

    /** A map screen starts: nothing loaded yet, GIS until told otherwise. */
    public void init(Context context) {
        gisMap = true;
        gratingLoaded = false;
    }

    public void setGisMap(boolean gisMap) {
        this.gisMap = gisMap;
    }

    /** True while the GIS map is the one shown (the chooser then opens on the GIS types). */
    public boolean hasGrating() {
        return gisMap;
    }

    public void setGratingLoaded(boolean gratingLoaded) {
        this.gratingLoaded = gratingLoaded;
    }

    public boolean isGratingLoaded() {
        return gratingLoaded;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getMapType() {
        return mapType;
    }
}
