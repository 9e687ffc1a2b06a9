/*
 * Lets Glide load local file, android.resource and content Uris without delegating to another
 * loader: each request gets a cache key built from the Uri and a data fetcher made by the injected
 * UriDataFetcherFactory. The three nested factories differ only in the fetcher they create, giving
 * AssetFileDescriptor, ParcelFileDescriptor or InputStream data, each opened through the
 * ContentResolver passed to that factory. Glide calls a factory's build to obtain a loader, then
 * the loader's handles and buildLoadData for each Uri.
 */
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

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Android 本地资源 Uri 加载（file | android.resource | content），
 * 由 UriDataFetcherFactory 为每个 Uri 构建具体的数据获取器。
 */
public class ResourceUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Scheme names come from ContentResolver constants; a Uri whose scheme is anything else, or
     * null, is declined by handles.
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
     * Called once per buildLoadData, so each request gets a fresh fetcher.
     */
    private final UriDataFetcherFactory<Data> fetcherFactory;

    public ResourceUriLoader(UriDataFetcherFactory<Data> factory) {
        this.fetcherFactory = factory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                           @NonNull com.bumptech.glide.load.Options options) {
        // The key holds only the Uri, so requests for the same Uri at different sizes or options
        // share one key; width, height and options do not reach the fetcher.
        return new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(uri), fetcherFactory.buildFetcher(uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Each factory below implements both this and ModelLoaderFactory. The loader its build() creates therefore calls
     * back into that same instance for every Uri.
     */
    public interface UriDataFetcherFactory<Data> {
        com.bumptech.glide.load.data.DataFetcher<Data> buildFetcher(Uri uri);
    }
    //----------实现---------------------------------
    public static final class AssetFileDescriptorFactory implements
            ModelLoaderFactory<Uri, AssetFileDescriptor>, UriDataFetcherFactory<AssetFileDescriptor> {
        /**
         * Used only to construct fetchers, and held for the factory's lifetime.
         */
        private final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // The loader is built around this factory, so its fetchers use the resolver given to
            // this constructor.
            return new ResourceUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            // Glide's fetcher that opens the Uri as an AssetFileDescriptor through the resolver.
            return new com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher(resolver, uri);
        }
    }
    public static class ParcelFileDescriptorFactory implements
            ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriDataFetcherFactory<ParcelFileDescriptor> {
        private final ContentResolver resolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // Produces ParcelFileDescriptor data through the same resolver.
            return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(resolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
    public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriDataFetcherFactory<InputStream> {
        private final ContentResolver resolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher<InputStream> buildFetcher(Uri uri) {
            // Produces InputStream data through the resolver.
            return new com.bumptech.glide.load.data.StreamLocalUriFetcher(resolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Like the other factories, returns a new loader around this instance on every call.
            return new ResourceUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

}
