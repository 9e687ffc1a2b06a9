/*
 * Turns a subclass's blocking load hooks into asynchronous tree loaders. A subclass overrides
 * loadInitial, loadSingle or loadMore, and optionally the lookup and search hooks. Each of the
 * three inner loaders wraps one hook in an AsyncBuilder task executed with the lifecycle owner,
 * then forwards the result or the BusinessException to the caller's LoadCallback. The loaders are
 * created on first request and reused; getTreeLoader, getChildLoader and getDeviceLoader just
 * return the single, more and initial loaders. Hooks that are not overridden yield an empty list
 * or null, so an unused loader reports an empty result rather than failing.
 */
package business.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.talberel.base.business.BusinessException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import asyncbuilder.AsyncBuilder;

public abstract class TreeDataSource<T> {
    /**
     * Passed to every AsyncBuilder execute call; it may be null, as the constructor allows.
     */
    private final LifecycleOwner lifecycleOwner;
    /**
     * Kept for subclasses; nothing in this class reads it.
     */
    protected final AdapterInitParams host;
    /**
     * Each stays null until its getter first runs, and that one instance is reused after that.
     */
    private TreeLoader<T> initialLoader, moreLoader, singleLoader;
    /**
     * A plain flag, read and written only through isFinished and setFinished; no loader here
     * changes it.
     */
    private boolean finished;

    protected List<? extends T> loadInitial(T parent, Map<String, Object> extras) throws Exception {
        return Collections.emptyList();
    }

    @Nullable
    protected T loadSingle(Map<String, Object> extras) throws Exception {
        // SingleLoader turns this null into an empty list, so by default the tree has no root.
        return null;
    }

    protected List<? extends T> loadMore(T parent, Map<String, Object> extras) throws Exception {
        return Collections.emptyList();
    }

    /**
     * 通过key加载子数据
     *
     * @param key 加载数据名称
     * @return 数据列表
     */
    public List<? extends T> loadByKey(String key) throws Exception {
        return Collections.emptyList();
    }

    /**
     * 通过名称加载子数据
     *
     * @param name 名称
     * @return 数据列表
     */
    public List<? extends T> loadByName(String name) throws Exception {
        return Collections.emptyList();
    }

    public TreeDataSource(@Nullable LifecycleOwner lifecycleOwner, @NonNull AdapterInitParams host) {
        this.lifecycleOwner = lifecycleOwner;
        this.host = host;
    }

    @NonNull
    public final TreeLoader<T> getInitialLoader() {
        if (null == initialLoader) {
            initialLoader = new InitialLoader();
        }
        return initialLoader;
    }

    @NonNull
    public final TreeLoader<T> getMoreLoader() {
        if (null == moreLoader) {
            moreLoader = new MoreLoader();
        }
        return moreLoader;
    }

    @NonNull
    public final TreeLoader<T> getSingleLoader() {
        if (null == singleLoader) {
            singleLoader = new SingleLoader();
        }
        return singleLoader;
    }

    /** The loader of the tree's root (loadSingle). */
    @NonNull
    public final TreeLoader<T> getTreeLoader() {
        // Asking for the tree loader runs loadSingle, so a root node R reaches the callback as the
        // list [R].
        return getSingleLoader();
    }

    /** The loader of a group's next page (loadMore). */
    @NonNull
    public final TreeLoader<T> getChildLoader() {
        return getMoreLoader();
    }

    /** The loader of a device's channels (loadInitial). */
    @NonNull
    public final TreeLoader<T> getDeviceLoader() {
        return getInitialLoader();
    }

    /** Whether the tree is made by the user (views, favourites) rather than by the devices. */
    public boolean isLogicTree() {
        return false;
    }

    /** Whether the tree is searched among its own nodes (findNodes, findGroups) rather than on the platform. */
    public boolean isLocalSearch() {
        return false;
    }

    /**
     * Both searches return an empty list unless a subclass overrides them.
     */
    public List<? extends T> findNodes(String keyword) throws Exception {
        return Collections.emptyList();
    }

    public List<? extends T> findGroups(String keyword) throws Exception {
        return Collections.emptyList();
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    class InitialLoader implements TreeLoader<T> {

        @Override
        public void load(@Nullable T parent, @Nullable Map<String, Object> extras,
                @NonNull LoadCallback<T> callback) {
            AsyncBuilder.fromTask(new AsyncBuilder.Task<List<? extends T>>() {
                @Override
                public List<? extends T> call() throws Exception {
                    // parent and extras are passed through unchanged, and both may be null, as the
                    // annotations on load allow.
                    return loadInitial(parent, extras);
                }
            }).execute(lifecycleOwner, new AsyncBuilder.ResultListener<List<? extends T>>() {
                @Override
                public void onSuccess(List<? extends T> result) {
                    // The list from loadInitial is handed on as it is, so a subclass that returns
                    // null passes null to onSuccess.
                    callback.onSuccess(result);
                }

                @Override
                public void onError(@NonNull BusinessException e) {
                    // The stack trace is printed and the same exception goes to the callback,
                    // whose default onError does nothing.
                    e.printStackTrace();
                    callback.onError(e);
                }
            });
        }
    }

    class SingleLoader implements TreeLoader<T> {

        @Override
        public void load(@Nullable T parent, @Nullable Map<String, Object> extras,
                @NonNull LoadCallback<T> callback) {
            AsyncBuilder.fromTask(new AsyncBuilder.Task<T>() {
                @Override
                public T call() throws Exception {
                    // Only extras reach loadSingle; the parent argument of load is ignored here.
                    return loadSingle(extras);
                }
            }).execute(lifecycleOwner, new AsyncBuilder.ResultListener<T>() {
                @Override
                public void onSuccess(T result) {
                    // Fits a single node to the list-based callback: a node N gives [N], and null
                    // gives an empty list.
                    if (null == result) {
                        callback.onSuccess(Collections.emptyList());
                    } else {
                        callback.onSuccess(Collections.singletonList(result));
                    }
                }

                @Override
                public void onError(@NonNull BusinessException e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            });
        }
    }

    class MoreLoader implements TreeLoader<T> {
        @Override
        public void load(@Nullable T parent, @Nullable Map<String, Object> extras,
                @NonNull LoadCallback<T> callback) {
            AsyncBuilder.fromTask(new AsyncBuilder.Task<List<? extends T>>() {
                @Override
                public List<? extends T> call() throws Exception {
                    // loadMore receives the parent whose next page is wanted, plus the caller's
                    // extras.
                    return loadMore(parent, extras);
                }
            }).execute(lifecycleOwner, new AsyncBuilder.ResultListener<List<? extends T>>() {
                @Override
                public void onSuccess(List<? extends T> result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(@NonNull BusinessException e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            });
        }
    }
}
