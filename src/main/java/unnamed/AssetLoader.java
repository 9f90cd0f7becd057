/*
 * Lets Android asset uris be loaded. accepts picks out file uris whose first path segment is
 * android_asset. decode turns such a uri into a cache key plus a fetcher, made by the factory, for
 * the path under the asset root.
 */
package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.Options;

/** Loads file:///android_asset/... uris through the factory's asset fetcher. */
public final class AssetLoader implements ResourceDecoder {
    private static final String PREFIX = "file:///android_asset/";
    private final AssetManager assetManager;
    private final AssetFactory factory;

    public AssetLoader(AssetManager assetManager, AssetFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public boolean accepts(Object model) {
        // A model that is not a Uri makes this cast throw ClassCastException.
        Uri uri = (Uri) model;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public ModelLoadResult decode(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        return new ModelLoadResult(new UriKey(uri), factory.createAssetFont(assetManager, uri.toString().substring(PREFIX.length())));
    }
}
