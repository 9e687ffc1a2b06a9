package uriloader;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import uriloader.g_2;
import uriloader.n_2;
import uriloader.o_2;
import uriloader.r_2;

/**
 * http/https Uri
 */
public class HttpUriLoader<Data> implements n_2<Uri, Data> {
    /**
     * Only lowercase "http" and "https" match; a null scheme yields false.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<String>(
                    Arrays.asList(
                            "http",
                            "https")));

    private final n_2<g_2, Data> loader;

    public HttpUriLoader(n_2<g_2, Data> urlLoader) {
        this.loader = urlLoader;
    }

    @Override
    public n_2.a_2<Data> a(@NonNull Uri uri, int width, int height,
                           @NonNull p0.h_2 options) {
        // The Uri is turned into its string form and passed on with width, height and options
        // unchanged.
        return loader.a(new g_2(uri.toString()), width, height, options);
    }

    @Override
    public boolean b(@NonNull Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for loading {@link InputStream}s from Http/Https {@link Uri}s.
     */
    public static class HttpUriLoaderFactory implements o_2<Uri, InputStream> {

        @NonNull
        @Override
        public n_2<Uri, InputStream> c(r_2 multiFactory) {
            // A new HttpUriLoader is built on every call, wrapping what multiFactory returns for
            // g_2 and InputStream.
            return new HttpUriLoader<InputStream>(
                    multiFactory.d(g_2.class, InputStream.class));
        }

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
