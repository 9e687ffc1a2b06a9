package imagefile;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as a JPEG in the app's cache and gives its path.
 */
public final class BitmapFileUtil {
    private BitmapFileUtil() {
    }

    public static String saveBitmap(Context context, String name, Bitmap bitmap) throws IOException {
        File file = new File(context.getCacheDir(), name + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
