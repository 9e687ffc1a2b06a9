/* Stand-in for the map SDK's data types (the map SDK is outside code and is not rebuilt): the camera (centre and zoom). */
package y1;

import x1.GeoPoint;

public class MapStatus {
    private final GeoPoint target;
    private final float zoom;

    public MapStatus(GeoPoint target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public GeoPoint getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }
}
