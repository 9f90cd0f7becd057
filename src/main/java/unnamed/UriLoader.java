/*
 * Lets the image loader accept Uris with a local scheme and turns each one into a load result: a
 * cache key built from the Uri, plus a fetcher from the stored factory. decode and accepts both
 * cast the model to Uri.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriLoader implements ResourceDecoder {
    /**
     * Scheme matching is exact and case-sensitive. A Uri without a scheme yields null and is
     * rejected.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"file", "content", "android.resource"})));
    public final Object source;

    public UriLoader(LocalUriFetcherFactory source) {
        this.source = source;
    }

    @Override
    public final boolean accepts(Object model) {
        // Any model that is not a Uri fails this cast with a ClassCastException.
        Uri uri = (Uri) model;
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final ModelLoadResult decode(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // Equal Uris give equal UriKeys, so they share cache entries.
        return new ModelLoadResult(new UriKey(uri), ((LocalUriFetcherFactory) this.source).getFetcher(uri));
    }
}
