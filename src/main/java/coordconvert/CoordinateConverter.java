package coordconvert;

import geo.GeoPoint;
import geocoord.CoordConverter;

/**
 * The conversions between WGS84, GCJ02 and BD09 as {latitude, longitude} pairs, done by
 * geocoord.CoordConverter; the ways back to WGS84 undo its WGS84 to GCJ02 shift by one correction
 * step.
 */
public class CoordinateConverter {

    private static double[] pair(GeoPoint point) {
        return new double[]{point.lat, point.lng};
    }

    public static double[] wgs84ToGcj02(double lat, double lng) {
        return pair(CoordConverter.wgs84ToGcj02(lat, lng));
    }

    public static double[] bd09ToGcj02(double lat, double lng) {
        return pair(CoordConverter.bd09ToGcj02(lat, lng));
    }

    public static double[] gcj02ToBd09(double lat, double lng) {
        return pair(CoordConverter.gcj02ToBd09(lat, lng));
    }

    public static double[] wgs84ToBd09(double lat, double lng) {
        return pair(CoordConverter.wgs84ToBd09Point(new GeoPoint(lat, lng)));
    }

    public static double[] gcj02ToWgs84(double lat, double lng) {
        GeoPoint shifted = CoordConverter.wgs84ToGcj02(lat, lng);
        return new double[]{2 * lat - shifted.lat, 2 * lng - shifted.lng};
    }

    public static double[] bd09ToWgs84(double lat, double lng) {
        double[] gcj02 = bd09ToGcj02(lat, lng);
        return gcj02ToWgs84(gcj02[0], gcj02[1]);
    }
}
