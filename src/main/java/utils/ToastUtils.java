/*
 * Shows short toasts from any thread. Both showToast overloads read the context from AppContext,
 * skip the toast while that context is null, and pass the work to onMain. onMain runs it at once
 * on the main thread or posts it there from any other thread. makeText only passes its arguments
 * on to Toast.makeText.
 */
package utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.permission.util.AppContext;

/**
 * Short toasts on the application context (set by AppContext.init at start-up). Callers on other
 * threads (download and push callbacks) are served on the main thread.
 */
public class ToastUtils {

    public static void showToast(final String message) {
        final Context context = AppContext.getContext();
        if (context != null) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(final int resId) {
        final Context context = AppContext.getContext();
        if (context != null) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private static void onMain(Runnable action) {
        // If the caller's looper is the main looper, the caller is already on the main thread, so
        // the toast is shown right away.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            // This Handler is bound to the main looper, so a toast requested from a background
            // thread is built and shown on the main thread.
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
