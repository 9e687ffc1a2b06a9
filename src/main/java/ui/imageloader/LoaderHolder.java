/*
 * Keeps one process-wide AsyncImageLoader and points its lifecycle at whichever activity asked
 * last. It is created lazily and not synchronized, so access is meant for the UI thread.
 */
package ui.imageloader;

import android.content.Context;

import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

public final class LoaderHolder {
    private final AsyncImageLoader loader = new AsyncImageLoader();

    private static LoaderHolder instance;

    private LoaderHolder() {
    }

    private static LoaderHolder getInstance() {
        if (instance == null) {
            instance = new LoaderHolder();
        }
        return instance;
    }

    /**
     * 为界面获取一个加载器，此加载器包含生命周期，在页面退出前，停止不必要的load
     */
    @UiThread
    public static AsyncImageLoader getLoader(Context context) {
        // Only FragmentActivity contexts supply a lifecycle; any other context sets it to null.
        Lifecycle lifecycle = context instanceof FragmentActivity ? ((FragmentActivity)context).getLifecycle() : null;
        AsyncImageLoader loader = getInstance().loader;
        // The loader is shared, so each call replaces the lifecycle for everyone who holds it;
        // LoadTasks take the value at the moment they are obtained.
        loader.lifecycle = lifecycle;
        return loader;
    }
}
