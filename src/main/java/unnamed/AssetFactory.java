package unnamed;

import android.content.res.AssetManager;

/** Opens the asset at path as a data fetcher. */
public interface AssetFactory {
    DataFetcher createAssetFont(AssetManager assetManager, String path);
}
