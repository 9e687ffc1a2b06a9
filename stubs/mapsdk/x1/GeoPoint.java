/* Stand-in for the map SDK's data types (the map SDK is outside code and is not rebuilt): a point in degrees. */
package x1;

public class GeoPoint {
    public double latitude;
    public double longitude;
    /** The coordinate system the point is given in (1 WGS84, 2 BD09, 3 GCJ02); 0 unknown. */
    public int type;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GeoPoint(double latitude, double longitude, int type) {
        this(latitude, longitude);
        this.type = type;
    }
}
