package unnamed;

import android.content.res.AssetManager;

/** Builds the fetcher that loads a model from the app assets. */
public interface AssetFetcherProvider {
    DataFetcher buildFetcher(AssetManager data, String model);
}
