/*
 * Lets Glide load http and https Uris by turning each Uri into a GlideUrl and handing the request
 * to a wrapped loader for GlideUrl models, so all fetching is done by that loader. The nested
 * factory obtains the wrapped loader from the MultiModelLoaderFactory for GlideUrl to InputStream.
 */
package uriloader;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * http/https Uri
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<String>(
                    Arrays.asList(
                            "http",
                            "https")));

    private final ModelLoader<GlideUrl, Data> loader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> urlLoader) {
        this.loader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                           @NonNull com.bumptech.glide.load.Options options) {
        // The whole Uri string, query included, becomes the GlideUrl; size and options pass
        // through unchanged.
        return loader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Matching is exact against the lowercase names, and a Uri without a scheme yields null,
        // which the set does not contain, so such a Uri is declined.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for loading {@link InputStream}s from Http/Https {@link Uri}s.
     */
    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // A new HttpUriLoader is built on every call, wrapping what multiFactory returns for
            // GlideUrl and InputStream.
            return new HttpUriLoader<InputStream>(
                    multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
