/*
 * Writes online and total counts into a TextView in two ways. A CachedTask posts the entry already
 * in the cache. A LoadTask posts the cached entry when there is one, or stores a new in-progress
 * entry, then runs its ChannelStateLoader and caches and posts every progress step. Entry state 1
 * marks a load in progress and state 2 a finished one. Both task kinds come from small object
 * pools, and their fields are cleared when they are released, so a task must not be used after it
 * has been recycled.
 */
package ui.imageloader;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.core.util.Pools;
import androidx.lifecycle.Lifecycle;

import com.android.business.entity.DataInfo;

import business.cache.AdapterInitParams;
import business.cache.CacheEntry;

/**
 * 显示任务的抽象
 */
public interface ImageDisplayTask {
    /**
     * 显示到{@code imageView}中
     *
     * @param imageView the TextView to display to
     */
    void display(TextView imageView);

    /** The same as display. */
    default void into(TextView view) {
        display(view);
    }

    /**
     * 从缓存中读取数据显示
     * <p>
     * 注意：实例会被复用
     */
    class CachedTask implements ImageDisplayTask {

        private DataInfo info;
        private String key;
        private AdapterInitParams cache;
        private Handler handler;
        /**
         * Holds at most one spare instance and is not synchronized, so obtain and display are
         * expected on the UI thread.
         */
        static Pools.Pool<CachedTask> pool = new Pools.SimplePool<>(1);


        private CachedTask() {
        }

        static CachedTask obtain(DataInfo info, AdapterInitParams cache, String key, Handler handler) {
            CachedTask task = pool.acquire();
            if (task == null) {
                task = new CachedTask();
            }
            task.info = info;
            task.cache = cache;
            task.key = key;
            task.handler = handler;
            return task;
        }

        private void recycle() {
            info = null;
            handler = null;
            cache = null;
            key = null;
            pool.release(this);
        }

        @Override
        public void display(TextView imageView) {
            // The tag records which node the view now shows; ViewUpdate compares it with the
            // entry's uuid before writing.
            imageView.setTag(info.getUuid());
            CacheEntry result = cache.get(key, info);
            Message msg = Message.obtain();
            msg.obj = new ViewUpdate(imageView, result);
            handler.sendMessage(msg);
            // Safe to recycle here because the posted ViewUpdate holds its own references to the
            // view and the entry.
            recycle();
        }
    }

    /**
     * 从缓存或加载器加载显示
     */
    class LoadTask implements ImageDisplayTask {

        private AdapterInitParams cache;
        private ChannelStateLoader strategy;
        private String key;
        private String cacheKey;
        private DataInfo info;
        private Lifecycle lifecycle;
        private Handler handler;
        /**
         * Ignored once the lifecycle is below CREATED, which includes DESTROYED. The same entry
         * object is updated in place and stored again, so every view showing it sees the latest
         * counts.
         */
        private void onLoaded(CacheEntry result, TextView textView, int onlineCount, int totalCount, boolean loadFinish ) {
            if (lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                if(loadFinish){
                    result.state = 2;
                }
                result.onlineCount = onlineCount;
                result.totalCount = totalCount;
                cache.put(cacheKey, info, result);
                Message msg = Message.obtain();
                msg.obj = new ViewUpdate(textView, result);
                //手动通知view更新
                handler.sendMessage(msg);
                // 加载结束后回收到对象池
                if(loadFinish){
                    // Recycled only after the final progress call; the intermediate calls still
                    // use this task's fields.
                    recycle();
                }
            }
        }

        private LoadTask() {
        }

        /**
         * Synchronized, with up to five spare tasks, because recycle runs from the loader's
         * callback thread.
         */
        static Pools.Pool<LoadTask> pool = new Pools.SynchronizedPool<>(5);

        static LoadTask obtain(String key,  DataInfo info, AdapterInitParams cache, String cacheKey, ChannelStateLoader loader, Lifecycle lifeCycle, Handler handler) {
            LoadTask task = pool.acquire();
            if (task == null) {
                task = new LoadTask();
            }
            task.key = key;
            task.info = info;
            task.cache = cache;
            task.cacheKey = cacheKey;
            task.strategy = loader;
            task.lifecycle = lifeCycle;
            task.handler = handler;
            return task;
        }

        private void recycle() {
            key = null;
            info = null;
            strategy = null;
            lifecycle = null;
            handler = null;
            pool.release(this);
        }

        @Override
        public void display(TextView tv) {
            tv.setTag(info.getUuid());
            CacheEntry result = cache.get(cacheKey, info);
            if (result != null) { //是否存在结果
                Message msg = Message.obtain();
                msg.obj = new ViewUpdate(tv, result);
                handler.sendMessage(msg);
                // If another task is already loading this entry, no second load starts. A finished
                // entry needs no load, so the task is released at once.
                if(result.state == 1){
                    //是否在加载中
                    return;
                }else if(result.state == 2){
                    recycle();
                    return;
                }
            }else{
                //创建加载中的结果
                result = new CacheEntry(info.getUuid(),0,0);
                //放到结果
                result.state = 1;
                // The new entry is cached as in progress before the load starts, so later displays
                // of the same node see state 1 and do not start another load.
                cache.put(cacheKey, info, result);
                //加载中显示信息
                Message msg = Message.obtain();
                msg.obj = new ViewUpdate(tv, result);
                handler.sendMessage(msg);
            }
            //使用指定加载器加载
            CacheEntry finalResult = result;
            // The loader may call back on a worker thread; onLoaded posts through the main-looper
            // handler instead of touching the view.
            strategy.load(lifecycle,key, info, (onlineCount, totalCount, loadFinish)->{
                this.onLoaded(finalResult, tv, onlineCount, totalCount, loadFinish);
            });
        }
    }
}
