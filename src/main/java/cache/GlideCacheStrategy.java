package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide disk-cache choices of the app. Widget covers are rewritten under the same path each time
 * the home page is customised, so they are not cached on disk.
 */
public class GlideCacheStrategy {
    public static final DiskCacheStrategy ALL = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy COVER_STRATEGY = DiskCacheStrategy.NONE;
}
