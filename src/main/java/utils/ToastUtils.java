package utils;

import android.content.Context;
import android.widget.Toast;

import app.permission.util.AppContext;

/**
 * Short toasts on the application context (set by AppContext.init at start-up).
 */
public class ToastUtils {

    public static void showToast(String message) {
        Context context = AppContext.getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(int resId) {
        Context context = AppContext.getContext();
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
