/*
 * Checks the base map fragment's coordinate conversions using a CommonMapFragment that is never
 * attached, while switching the shared source mode between 0 and 2. Each test compares one map
 * type against another to tell which system applies. It then round-trips points back to the source
 * system within 1e-4 degrees.
 */
package com.android.dahua.map.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.android.dahua.map.gis.CommonMapFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import geocoord.ConvertModeHolder;
import x1.GeoPoint;

/**
 * The platform's coordinates (source mode 2: BD09, else WGS84) are drawn in the map's own system
 * (Baidu: BD09; AMap, SuperMap, Tianditu: GCJ02; others: WGS84), and the visible box is turned
 * back the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class MapCoordinateRulesTest {
    private final MapBaseCommonFragment map = new CommonMapFragment();
    private static final double LAT = 39.9075, LON = 116.3912;

    @After
    public void reset() {
        // The source mode lives in a singleton, so it is set back to 0 for the next test.
        ConvertModeHolder.getInstance().setSourceMode(0);
    }

    private void assertPoint(double lat, double lon, GeoPoint point, double delta) {
        assertEquals(lat, point.latitude, delta);
        assertEquals(lon, point.longitude, delta);
    }

    @Test
    public void wgs84SourceIsShiftedForBaiduAndTheChineseMapsAndKeptForOthers() {
        assertPoint(LAT, LON, map.fromSourceCoordinate(LAT, LON, "google"), 0);
        GeoPoint gcj02 = map.fromSourceCoordinate(LAT, LON, "amap");
        // amap moves the point by at least 1e-4 in latitude. Tianditu and toMapCoordinate then
        // give that same moved point.
        assertNotEquals(LAT, gcj02.latitude, 1e-4);
        assertPoint(gcj02.latitude, gcj02.longitude, map.fromSourceCoordinate(LAT, LON, "tianditu"), 0);
        assertPoint(gcj02.latitude, gcj02.longitude, map.toMapCoordinate(new GeoPoint(LAT, LON)), 0);
        GeoPoint bd09 = map.fromSourceCoordinate(LAT, LON, "baidu");
        // The baidu result also differs from the GCJ02 one, so baidu gets a shift of its own.
        assertNotEquals(gcj02.latitude, bd09.latitude, 1e-4);
        for (String type : new String[]{"baidu", "supermap", "google"}) {
            GeoPoint shown = map.fromSourceCoordinate(LAT, LON, type);
            // Converting back lands within 1e-4 of the starting point for each type.
            assertPoint(LAT, LON, map.toSourceCoordinate(shown, type), 1e-4);
        }
    }

    @Test
    public void bd09SourceIsKeptForBaiduAndTurnedToGcj02OrWgs84ForTheOthers() {
        ConvertModeHolder.getInstance().setSourceMode(2);
        assertPoint(LAT, LON, map.fromSourceCoordinate(LAT, LON, "baidu"), 0);
        GeoPoint gcj02 = map.fromSourceCoordinate(LAT, LON, "supermap");
        assertPoint(gcj02.latitude, gcj02.longitude, map.toMapCoordinate(new GeoPoint(LAT, LON)), 0);
        // A null type is treated as one of the other maps and gets the WGS84 result, which differs
        // from supermap's GCJ02 result.
        GeoPoint wgs84 = map.fromSourceCoordinate(LAT, LON, null);
        assertNotEquals(gcj02.latitude, wgs84.latitude, 1e-4);
        for (String type : new String[]{"baidu", "amap", "google"}) {
            GeoPoint shown = map.fromSourceCoordinate(LAT, LON, type);
            assertPoint(LAT, LON, map.toSourceCoordinate(shown, type), 1e-4);
        }
    }
}
