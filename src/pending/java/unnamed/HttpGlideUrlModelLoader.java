package unnamed;

import com.bumptech.glide.load.Options;

import java.util.ArrayDeque;

/**
 * Loads GlideUrl models. When a cache is present, equal urls are replaced by the instance cached
 * first.
 */
public final class HttpGlideUrlModelLoader implements ModelLoader {
    public static final Option TIMEOUT_OPTION = Option.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final ActivityResultCallback2 cache;

    public HttpGlideUrlModelLoader(ActivityResultCallback2 activityResultCallback2) {
        this.cache = activityResultCallback2;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        GlideUrl url = (GlideUrl) obj;
        ActivityResultCallback2 activityResultCallback2 = this.cache;
        if (activityResultCallback2 != null) {
            LruCache lruCache = (ModelLruCache) activityResultCallback2.cache;
            ModelKey key = ModelKey.a(url);
            Object cached = lruCache.get(key);
            // the key goes back to the pool once the lookup is done
            ArrayDeque arrayDeque = ModelKey.KEY_QUEUE;
            synchronized (arrayDeque) {
                arrayDeque.offer(key);
            }
            GlideUrl cachedUrl = (GlideUrl) cached;
            if (cachedUrl == null) {
                // A new key is built because the one used for the lookup was already returned to
                // the shared pool above.
                lruCache.put(ModelKey.a(url), url);
            } else {
                url = cachedUrl;
            }
        }
        // The timeout comes from the load options as a boxed Integer.
        return new LoadData(url, new HttpUrlFetcher(url, ((Integer) options.get(TIMEOUT_OPTION)).intValue()));
    }

    @Override
    public final boolean handles(Object obj) {
        GlideUrl url = (GlideUrl) obj;
        return true;
    }
}
