/*
 * Builds an explicit intent to the map activity that carries the coordinates and the channel id as
 * extras under the public KEY_ constants, so that a reader can use the same names. One shared
 * instance serves every caller.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.dahua.map.gis.MapSignActivity;

/**
 * Opens the map on one channel's location (its platform coordinates, longitude gpsX and latitude
 * gpsY).
 */
public class MapNavigator {
    public static final String KEY_GPS_X = "KEY_GPS_X";
    public static final String KEY_GPS_Y = "KEY_GPS_Y";
    public static final String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";
    private static final MapNavigator INSTANCE = new MapNavigator();

    public static MapNavigator getInstance() {
        return INSTANCE;
    }

    public void showLocation(Context context, double gpsX, double gpsY, String channelId) {
        Intent intent = new Intent(context, MapSignActivity.class)
                .putExtra(KEY_GPS_X, gpsX)
                .putExtra(KEY_GPS_Y, gpsY)
                .putExtra(KEY_CHANNEL_ID, channelId);
        // An activity started from a context that is not an activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
