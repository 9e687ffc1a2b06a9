package hotmap;

import com.android.business.entity.emap.GratingMap;

/**
 * Hot (raster) maps over the GIS map: one is opened (showHotMap) or closed again
 * (onHotMapClicked).
 */
public interface HotMapListener {
    void showHotMap(GratingMap map);

    void onHotMapClicked(GratingMap map);
}
