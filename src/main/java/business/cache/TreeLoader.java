/*
 * Loads a node's children and reports them through a callback whose onError is optional and does
 * nothing unless overridden.
 */
package business.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public interface TreeLoader<T> {
    abstract class LoadCallback<T> {
        public abstract void onSuccess(List<? extends T> result);

        public void onError(Exception e) {
        }
    }

    void load(@Nullable T parent, @Nullable Map<String, Object> extras,
            @NonNull LoadCallback<T> callback);
}
