/*
 * Converts map points between the WGS84, GCJ02 and BD09 coordinate systems through static methods
 * that hold no state beyond fixed constants. wgs84ToGcj02 builds latitude and longitude offsets
 * from a polynomial plus sine waves in the point's distance from 105 and 35 degrees, scales those
 * offsets into degrees using the ellipsoid's curvature radii, and returns points outside the box
 * unchanged. BD09 and GCJ02 differ by a small polar stretch and rotation plus a fixed shift.
 * convert picks a path from the point's type and the source mode shared through ConvertModeHolder.
 */
package geocoord;

import geo.GeoPoint;

public class CoordConverter {

    // Rough bounding box of China; points outside it are not shifted.
    private static double maxLon = 137.8347;
    private static double minLon = 72.004;
    private static double maxLat = 55.8271;
    private static double minLat = 0.8293;
    // Krasovsky 1940 ellipsoid
    private static double semiMajorAxis = 6378245.0;
    private static double es = 0.006693421622965943;

    /**
     * Base polynomial of the latitude offset in the offsets x and y; transformLatOffset adds the
     * three sine-wave terms below to it.
     */
    private static final double transformLat(double x, double y) {
        return 2.0 * x + -100.0 + 3.0 * y + y * 0.2 * y + 0.1 * x * y + Math.sqrt(Math.abs(x)) * 0.2;
    }

    private static final double latWaveX(double x, double y) {
        return (Math.sin(6.0 * x * Math.PI) * 20.0 + Math.sin(x * 2.0 * Math.PI) * 20.0) * 2.0 / 3.0;
    }

    private static final double latWaveY(double x, double y) {
        return (Math.sin(y * Math.PI) * 20.0 + Math.sin(y / 3.0 * Math.PI) * 40.0) * 2.0 / 3.0;
    }

    private static final double latWaveYLong(double x, double y) {
        return (Math.sin(y / 12.0 * Math.PI) * 160.0 + Math.sin(y * Math.PI / 30.0) * 320.0) * 2.0
                / 3.0;
    }

    /**
     * Base polynomial of the longitude offset; tenth is x/10, so tenth*x and tenth*y are 0.1x² and
     * 0.1xy.
     */
    private static final double transformLon(double x, double y) {
        double tenth = x * 0.1;
        return 300.0 + x + 2.0 * y + tenth * x + tenth * y + Math.sqrt(Math.abs(x)) * 0.1;
    }

    /**
     * Same expression as latWaveX, so both offsets receive an identical short-period term in x.
     */
    private static final double lonWaveX(double x, double y) {
        return (Math.sin(6.0 * x * Math.PI) * 20.0 + Math.sin(x * 2.0 * Math.PI) * 20.0) * 2.0 / 3.0;
    }

    private static final double lonWaveXShort(double x, double y) {
        return (Math.sin(x * Math.PI) * 20.0 + Math.sin(x / 3.0 * Math.PI) * 40.0) * 2.0 / 3.0;
    }

    private static final double lonWaveXLong(double x, double y) {
        return (Math.sin(x / 12.0 * Math.PI) * 150.0 + Math.sin(x / 30.0 * Math.PI) * 300.0) * 2.0
                / 3.0;
    }

    /**
     * Reverses gcj02ToBd09 by removing the fixed shift first and then subtracting the radius and
     * angle tweaks; because the tweaks are evaluated at the shifted point rather than the original
     * one, the round trip is close but not exact.
     */
    public static GeoPoint bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065D;
        double y = lat - 0.006D;
        double radius = Math.sqrt(x * x + y * y) - Math.sin(y * Math.PI) * 0.00002D;
        double theta = Math.atan2(y, x) - Math.cos(x * Math.PI) * 0.000003D;
        double resultLat = radius * Math.sin(theta);
        double resultLng = radius * Math.cos(theta);
        return new GeoPoint(resultLat, resultLng);
    }

    /**
     * Treats (lng, lat) as a plane vector, lengthens it by a sine term of lat, turns it by a
     * cosine term of lng, and then adds the fixed shift of 0.006 to latitude and 0.0065 to
     * longitude.
     */
    public static GeoPoint gcj02ToBd09(double lat, double lng) {
        double radius = Math.sqrt(lng * lng + lat * lat) + Math.sin(lat * Math.PI) * 0.00002D;
        double theta = Math.atan2(lat, lng) + Math.cos(lng * Math.PI) * 0.000003D;
        double resultLat = radius * Math.sin(theta);
        double resultLng = radius * Math.cos(theta);
        return new GeoPoint(resultLat + 0.006D, resultLng + 0.0065D);
    }

    public static GeoPoint bd09ToGcj02Point(GeoPoint point) {
        return bd09ToGcj02(point.lat, point.lng);
    }

    public static GeoPoint wgs84ToGcj02(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new GeoPoint(lat, lng);
        } else {
            // x and y are the point's longitude and latitude measured from 105 and 35 degrees
            // respectively.
            double x = lng - 105.0D;
            double y = lat - 35.0D;
            double latOffset = transformLatOffset(x, y);
            double lngOffset = transformLonOffset(x, y);
            double radLat = lat / 180.0D * Math.PI;
            double sinLat = Math.sin(radLat);
            // magic is 1 - e² sin²(lat); the latitude divisor a(1-e²)/magic^1.5 is the meridian
            // radius of curvature and the longitude divisor a/√magic·cos(lat) is the radius of the
            // parallel, so dividing by them turns the offsets into degrees.
            double magic = 1.0D - es * sinLat * sinLat;
            double sqrtMagic = Math.sqrt(magic);
            latOffset = latOffset * 180.0D / ((1.0D - es) * semiMajorAxis / (magic * sqrtMagic) * Math.PI);
            lngOffset = lngOffset * 180.0D / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * Math.PI);
            // Small fixed corrections are then added to the latitude and subtracted from the
            // longitude.
            return new GeoPoint(lat + latOffset + 5.0E-5D, lng + lngOffset - 0.000015D);
        }
    }

    public static GeoPoint gcj02ToBd09Point(GeoPoint point) {
        return gcj02ToBd09(point.lat, point.lng);
    }

    // Point types: 1 = WGS84, 2 = BD09, 3 = GCJ02; source mode 2 means BD09 is expected.
    public static GeoPoint convert(GeoPoint point) {
        // For known types, the result is in BD09 when the source mode is 2 and in GCJ02 otherwise;
        // points already in the wanted system come back as the same object, and unknown types pass
        // through unchanged.
        int source = ConvertModeHolder.getInstance().getSourceMode();
        switch (point.getType()) {
            case 1:
                return source == 2 ? wgs84ToBd09Point(point) : wgs84ToGcj02Point(point);
            case 2:
                return source != 2 ? bd09ToGcj02Point(point) : point;
            case 3:
                return source == 2 ? gcj02ToBd09Point(point) : point;
            default:
                return point;
        }
    }

    /**
     * Edges count as inside: the strict comparisons mean a point lying exactly on a bound is not
     * out of China.
     */
    public static boolean outOfChina(double lat, double lng) {
        return lng < minLon || lng > maxLon || lat < minLat || lat > maxLat;
    }

    /**
     * Sums the base polynomial and three sine terms; for example, at x = y = 0 every sine is 0 and
     * the base alone gives -100.
     */
    public static double transformLatOffset(double x, double y) {
        return transformLat(x, y) + latWaveX(x, y) + latWaveY(x, y) + latWaveYLong(x, y);
    }

    /**
     * At x = y = 0 this gives 300, which is the constant of the base polynomial.
     */
    public static double transformLonOffset(double x, double y) {
        return transformLon(x, y) + lonWaveX(x, y) + lonWaveXShort(x, y) + lonWaveXLong(x, y);
    }

    /**
     * Goes through GCJ02 first and then applies a further fixed nudge to the BD09 result.
     */
    public static GeoPoint wgs84ToBd09Point(GeoPoint point) {
        GeoPoint gcj02 = wgs84ToGcj02(point.lat, point.lng);
        GeoPoint bd09 = gcj02ToBd09(gcj02.lat, gcj02.lng);
        return new GeoPoint(bd09.lat - 0.000057D, bd09.lng + 0.00002D);
    }

    public static GeoPoint wgs84ToGcj02Point(GeoPoint point) {
        return wgs84ToGcj02(point.lat, point.lng);
    }
}
