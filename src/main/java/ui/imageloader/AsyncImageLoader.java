/*
 * Builds display tasks that show online and total channel counts for a group, device or favorite
 * node in a TextView. If the cache already holds an entry for the key, a CachedTask replays it.
 * Otherwise a LoadTask runs the ChannelStateLoader that matches the node type. Both kinds of task
 * post their ViewUpdate through one main-looper handler, so TextViews are only touched on the UI
 * thread.
 */
package ui.imageloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.Lifecycle;

import com.android.business.entity.DataInfo;

import business.cache.AdapterInitParams;

import datainfo.DataInfoUtils;

/**
 * 提供在线数量的异步加载工具
 */
public final class AsyncImageLoader {
    /**
     * 是否启动缓存
     */
    private boolean cacheEnabled = true;
    /**
     * Package-private so that LoaderHolder can set it on each getLoader call. It is passed to
     * every LoadTask so that loading can check whether the screen is gone.
     */
    Lifecycle lifecycle;

    /**
     * Each message must carry a ViewUpdate in obj; the handler applies it on the main thread and
     * reports the message as handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            ViewUpdate update  = (ViewUpdate) msg.obj;
            update.apply();
            return true;
        }
    });

    AsyncImageLoader() {
    }

    /**
     * Checks group first, then device, then favorite, and returns null for a node of none of these
     * types.
     */
    private static ChannelStateLoader selectStrategy(DataInfo info) {
        return DataInfoUtils.isGroup(info) ? ChannelStateLoader.groupLoader
                : DataInfoUtils.isDevice(info) ? ChannelStateLoader.channelLoader
                : DataInfoUtils.isFavorite(info) ? ChannelStateLoader.favoriteLoader
                : null;
    }

        /**
         * 提供加载指定{@link DataInfo data}的加载任务{@link ImageDisplayTask task}, {@link ImageDisplayTask
         * #display(TextView)}来执行任务
         *
         * @param key   nodeType
         *              {@link datainfo.DataInfoUtils#isGroup(DataInfo)},
         *              {@link datainfo.DataInfoUtils#isDevice(DataInfo)},
         *              {@link datainfo.DataInfoUtils#isFavorite(DataInfo)}
         * @param cacheKey 加载结果cache的key
         * @param cache    结果缓存
         * @param data     要加载的数据，可能是分组、设备、收藏夹
         * @return 执行加载的Task
         * @see datainfo.DataInfoUtils#isGroup(DataInfo)
         * @see datainfo.DataInfoUtils#isDevice(DataInfo)
         * @see datainfo.DataInfoUtils#isFavorite(DataInfo)
         */
        @UiThread
        public ImageDisplayTask load(String key, String cacheKey, AdapterInitParams cache, DataInfo data) {
            // A cached entry is used only when caching is on and the lookup returns an entry;
            // anything else builds a LoadTask, which does its own cache check again.
            if (cacheEnabled && cache.get(cacheKey, data) != null) {
                return ImageDisplayTask.CachedTask.obtain(data,cache,cacheKey,handler);
            } else {
                return ImageDisplayTask.LoadTask.obtain(key,data,cache, cacheKey, selectStrategy(data),lifecycle,handler);
            }
        }
}
