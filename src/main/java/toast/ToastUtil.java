package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts from a text resource or a text. The error and success forms are the same short toast;
 * the callers keep their names.
 */
public class ToastUtil {

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast error(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast errorToast(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast makeError(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast makeErrorToast(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast success(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast successToast(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast makeSuccess(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast makeSuccessToast(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }
}
