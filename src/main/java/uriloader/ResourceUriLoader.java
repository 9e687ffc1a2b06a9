package uriloader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import uriloader.n_2;
import uriloader.o_2;
import uriloader.r_2;

/**
 * Android 本地资源 Uri 加载（file | android.resource | content），
 * 由 UriDataFetcherFactory 为每个 Uri 构建具体的数据获取器。
 */
public class ResourceUriLoader<Data> implements n_2<Uri, Data> {
    /**
     * Only these three schemes are accepted. Uri.getScheme() is null for a relative Uri, and
     * contains(null) on a HashSet returns false, so such a Uri is rejected.
     */
    private static final Set<String> SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList(
                                    ContentResolver.SCHEME_FILE,//file://
                                    ContentResolver.SCHEME_ANDROID_RESOURCE,//android.resource://
                                    ContentResolver.SCHEME_CONTENT//content://
                            )));
    /**
     * Decides which fetcher type serves each Uri; the loader itself only checks schemes.
     */
    private final UriDataFetcherFactory<Data> fetcherFactory;

    public ResourceUriLoader(UriDataFetcherFactory<Data> factory) {
        this.fetcherFactory = factory;
    }

    @Override
    public n_2.a_2<Data> a(@NonNull Uri uri, int width, int height,
                           @NonNull p0.h_2 options) {
        // width, height and options are ignored. The result depends on the uri alone, which is
        // passed both to k1.d_2 and to the factory.
        return new n_2.a_2<>(new k1.d_2(uri), fetcherFactory.buildFetcher(uri));
    }

    @Override
    public boolean b(@NonNull Uri uri) {
        // Scheme matching is exact and case-sensitive, so "FILE" is not accepted.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Each factory below implements both this and o_2. The loader its c() creates therefore calls
     * back into that same instance for every Uri.
     */
    public interface UriDataFetcherFactory<Data> {
        com.bumptech.glide.load.data.d_2<Data> buildFetcher(Uri uri);
    }
    //----------实现---------------------------------
    public static final class AssetFileDescriptorFactory implements
            o_2<Uri, AssetFileDescriptor>, UriDataFetcherFactory<AssetFileDescriptor> {
        /**
         * One resolver is shared by every fetcher this factory builds, and a new fetcher is made
         * per Uri.
         */
        private final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public n_2<Uri, AssetFileDescriptor> c(r_2 multiFactory) {
            return new ResourceUriLoader<>(this);
        }

        @Override
        public void a() {
            // Do nothing.
        }

        @Override
        public com.bumptech.glide.load.data.d_2<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.a_2(resolver, uri);
        }
    }
    public static class ParcelFileDescriptorFactory implements
            o_2<Uri, ParcelFileDescriptor>, UriDataFetcherFactory<ParcelFileDescriptor> {
        private final ContentResolver resolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.d_2<ParcelFileDescriptor> buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.i_2(resolver, uri);
        }

        @NonNull
        @Override
        public n_2<Uri, ParcelFileDescriptor> c(r_2 multiFactory) {
            return new ResourceUriLoader<>(this);
        }

        @Override
        public void a() {
            // Do nothing.
        }
    }
    public static class InputStreamFactory implements o_2<Uri, InputStream>, UriDataFetcherFactory<InputStream> {
        private final ContentResolver resolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.d_2<InputStream> buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.n_2(resolver, uri);
        }

        @NonNull
        @Override
        public n_2<Uri, InputStream> c(r_2 multiFactory) {
            return new ResourceUriLoader<>(this);
        }

        @Override
        public void a() {
            // Do nothing.
        }
    }

}
