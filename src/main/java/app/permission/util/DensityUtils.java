/*
 * Converts dp to pixels by multiplying by the display density and rounding, and reads the screen
 * size and system bar heights. All the dp-named methods route to the two dpToPx bodies: one uses
 * the system resources, the other a given context.
 */
package app.permission.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion and screen metrics. The calls without a context use the system
 * resources' density.
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 8 dp gives 22 px and 3 dp gives 8.25,
        // rounded to 8 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        // Uses the context's own resources, so a context with its own configuration yields its own
        // density.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    /** Height of the main page's expanded header: a third of the screen. */
    public static int getBaseHeight(Context context) {
        // Integer division: a screen 2340 px high gives 780, and one 2000 px high gives 666.
        return getScreenHeight(context) / 3;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getDimensionByName(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimensionByName(context, "navigation_bar_height");
    }

    private static int getDimensionByName(Context context, String name) {
        Resources resources = context.getResources();
        // Looks up the bar heights by name among the platform's own dimen resources. When the name
        // is absent the id is 0, and the height reported is 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
