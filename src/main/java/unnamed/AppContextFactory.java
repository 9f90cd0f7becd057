/*
 * Holds an Android Context and, on each build call, returns a new MediaStoreUriLoader made from
 * that context and the value 2, without reading the registry.
 */
package unnamed;

import android.content.Context;

public final class AppContextFactory implements Decoder {
    public final Context context;

    public AppContextFactory(Context context) {
        this.context = context;
    }

    @Override
    public ResourceDecoder build(ModelLoaderRegistry loaderRegistry) {
        return new MediaStoreUriLoader(this.context, 2);
    }
}
