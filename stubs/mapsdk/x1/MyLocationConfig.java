/* Stand-in for the map SDK's data types (the map SDK is outside code and is not rebuilt): a location fix. */
package x1;

public class MyLocationConfig {
    private final double latitude;
    private final double longitude;

    public MyLocationConfig(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
