/*
 * Resolves a URL key into a load result that fetches it over HTTP. It first swaps the key for an
 * equal instance already held in the model cache, so repeated requests share one object.
 */
package unnamed;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;

public final class HttpGlideUrlModelLoader implements ResourceDecoder {
    /**
     * Connection timeout option, read on each decode. The value 2500 is used when the request
     * options do not set it.
     */
    public static final Option TIMEOUT_OPTION = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final ModelCache cache;

    public HttpGlideUrlModelLoader(ModelCache modelCache) {
        this.cache = modelCache;
    }

    @Override
    public final ModelLoadResult decode(Object obj, int width, int height, Options options) {
        UrlCacheKey url = (UrlCacheKey) obj;
        ModelCache lruCache = this.cache;
        if (lruCache != null) {
            // The cache is keyed with zero width and height, so size never splits entries.
            Object cached = lruCache.get(url, 0, 0);
            UrlCacheKey cachedUrl = (UrlCacheKey) cached;
            if (cachedUrl == null) {
                lruCache.put(url, 0, 0, url);
            } else {
                url = cachedUrl;
            }
        }
        return new ModelLoadResult(url, new GlideFetcher(new HttpUrlFetcher(new GlideUrl(url.getUrlString(), url.headers), ((Integer) options.get(TIMEOUT_OPTION)).intValue())));
    }

    @Override
    public final boolean accepts(Object obj) {
        UrlCacheKey url = (UrlCacheKey) obj;
        return true;
    }
}
