/*
 * Adjusts an activity window's status bar: its height from the framework dimension, its background
 * colour, whether its icons and text are dark or light, and whether content is laid out beneath
 * it. The colour methods act only on Android 6.0 and later. setTranslucentStatusBar also covers
 * 4.4 and 5.x and takes its light-or-dark choice from DarkModeUtil.
 */
package app.permission.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * @return 获取状态bar高度
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is missing, and the method then returns -1,
        // so callers must handle a negative height.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return -1;
    }

    /**
     * @param color    状态栏颜色
     * @param darkText true 时状态栏文字为深色
     */
    public static void setStatusBarColor(Activity activity, int color, boolean darkText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // The translucent flag is cleared and the bar-background flag is set, because
            // setStatusBarColor only takes effect with the second on and the first off.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (darkText) {
                // Each call replaces all system UI visibility flags with just the given value,
                // dropping any that were set before.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //黑色
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE); //白色
            }
        }
    }

    /**
     * @param color       状态栏颜色
     * @param isDarkColor 状态栏颜色深色 状态栏中文字变成亮色 isDarkColor true
     * @param isHalfScreen true 时内容延伸到状态栏下
     */
    public static void setStatusBarColorWithFlags(Activity activity, int color, boolean isDarkColor, boolean isHalfScreen) {
        // Here isDarkColor works the opposite way to darkText above: true gives light text. With
        // isHalfScreen also true, the flags are LAYOUT_STABLE | LAYOUT_FULLSCREEN, so content
        // starts under the bar.
        int FLAG_HALF_SCREEN  = isHalfScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (isDarkColor) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | FLAG_HALF_SCREEN); //白色
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | FLAG_HALF_SCREEN); //黑色
            }
        }
    }

    /**
     * 透明状态栏，Android6.0以上按深色模式设置状态栏字体颜色
     *
     * @param fitsSystemWindows 内容视图是否适配系统窗口
     */
    public static void setTranslucentStatusBar(Activity activity, boolean fitsSystemWindows) {
        int version = Build.VERSION.SDK_INT;
        if (version >= 21) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // On API 21 and later LAYOUT_FULLSCREEN is always included, so content draws under the
            // now transparent bar.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            if (version >= 23) {
                // In dark mode the text stays light; otherwise LIGHT_STATUS_BAR makes it dark to
                // stand out against a light background.
                boolean isDarkModeActive = DarkModeUtil.isDarkModeActive(activity);
                if (isDarkModeActive) {
                    uiOptions = (uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    uiOptions = (uiOptions | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                decorView.setSystemUiVisibility(uiOptions);
            } else {
                // Before API 23 there is no dark-text flag, so only the stable-layout flag is
                // added.
                uiOptions = (uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                decorView.setSystemUiVisibility(uiOptions);
            }
        } else if (version >= 19) {
            // Android 4.4 以上
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The first child of the content frame is the activity's root layout, and its
        // fitsSystemWindows setting decides whether padding keeps content clear of the bar. Before
        // setContentView the child is null and nothing changes.
        ViewGroup linearLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        View child = linearLayout.getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(fitsSystemWindows);
        }
    }
}
