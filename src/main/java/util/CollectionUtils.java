package util;

import java.util.Collection;
import java.util.List;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Collection checks.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The first camera of the list, or null when there is none. */
    public static Camera getFirstCamera(List<Camera> cameras) {
        return isEmpty(cameras) ? null : cameras.get(0);
    }
}
