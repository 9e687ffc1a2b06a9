package mapui;

import app.grating.GratingCover;

/**
 * What the map chooser reports to the map screen: the map picked, and a reloaded raster list
 * (the shown raster map is drawn again).
 */
public interface MapTypeCallback {
    void onMapSelected(GratingCover cover);

    void refreshGratingMap();

    default void onGratingLoaded() {
        refreshGratingMap();
    }
}
