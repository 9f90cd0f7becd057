/*
 * Glide model loader for media store content URIs. handles accepts only URIs that MediaUris
 * recognizes. buildLoadData pairs a cache key for the URI with a fetcher, which gets the
 * application context, both decoders, the requested size, the options and the data class. The
 * loader keeps no per-request state.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.content.Context;
import android.net.Uri;

public final class UriModelLoader implements ResourceDecoder {
    public final Context appContext;
    public final ResourceDecoder firstLoader;
    public final ResourceDecoder secondLoader;
    public final Class dataClass;

    public UriModelLoader(Context context, ResourceDecoder resourceDecoder1, ResourceDecoder resourceDecoder2, Class cls) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not retained.
        this.appContext = context.getApplicationContext();
        this.firstLoader = resourceDecoder1;
        this.secondLoader = resourceDecoder2;
        this.dataClass = cls;
    }

    @Override
    public final boolean handles(Object obj) {
        return MediaUris.isMediaStoreUri((Uri) obj);
    }

    @Override
    public final ModelLoadResult buildLoadData(Object obj, int width, int height, Options options) {
        Uri uri = (Uri) obj;
        UriKey key = new UriKey(uri);
        Object unusedDefaults = UriDataFetcher.defaults;
        return new ModelLoadResult(key, new UriDataFetcher(this.appContext, this.firstLoader, this.secondLoader, uri, width, height, options, this.dataClass));
    }
}
