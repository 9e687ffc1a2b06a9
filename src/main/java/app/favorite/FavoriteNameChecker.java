/*
 * Checks a proposed favorite name against rules in a fixed order. On the first rule that fails it
 * shows a short toast and returns false; it returns true only when every rule passes.
 */
package app.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.talberel.favoritecomponent.R;

import toast.ToastUtil;

import app.permission.util.NameValidator;

public class FavoriteNameChecker {
    public static boolean isValidFavoriteName(Context context, String name) {
        // A blank or whitespace-only name fails first; name must not be null, because trim is
        // called on it.
        if (TextUtils.isEmpty((name.trim()))) {
            ToastUtil.makeText(context, R.string.favorite_name_is_null, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only the plain space character is rejected, and the check runs on the untrimmed name, so
        // " abc" passes the blank test but fails here.
        if (name.indexOf(' ') != -1) {
            ToastUtil.makeText(context, R.string.favorite_name_has_space, Toast.LENGTH_SHORT).show();
            return false;
        }

        // The limit is counted on the untrimmed string: 50 characters pass, 51 fail.
        if ((name.length() > 50)) {
            ToastUtil.makeText(context, R.string.favorite_name_length_not_valid, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!NameValidator.isValidName(name)) {
            ToastUtil.makeText(context, R.string.favorite_name_is_not_valid, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
