package unnamed;

import android.net.Uri;

/** Opens the fetcher that loads a local uri's data (a uri loader's fetcher factory). */
public interface LocalUriFetcherFactory {
    DataFetcher getFetcher(Uri uri);
}
