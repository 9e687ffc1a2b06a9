package geo;

/**
 * A point in degrees as geocoord.CoordConverter takes and gives it; the type tells its coordinate
 * system (1 WGS84, 2 BD09, 3 GCJ02).
 */
public class GeoPoint {
    public final double lat;
    public final double lng;
    private final int type;

    public GeoPoint(double lat, double lng) {
        this(lat, lng, 0);
    }

    public GeoPoint(double lat, double lng, int type) {
        this.lat = lat;
        this.lng = lng;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
