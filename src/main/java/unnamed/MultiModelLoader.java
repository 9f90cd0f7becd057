/*
 * Combines several decoders into one by trying each in list order. accepts is true when any
 * decoder accepts the model. decode gathers the fetcher of every accepting decoder that returns a
 * result and wraps them in one MultiDataFetcher that shares the pool.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;

public final class MultiModelLoader
        implements ResourceDecoder {

    public MultiModelLoader(ArrayList modelLoaders, FactoryPool pool)
    {
        this.modelLoaders = modelLoaders;
        this.pool = pool;
    }

    @Override
    public final boolean accepts(Object model) {
        ArrayList loaders = modelLoaders;
        int size = loaders.size();
        for (int index = 0; index < size; index++)
        {
            if (((ResourceDecoder) loaders.get(index)).accepts(model))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public final ModelLoadResult decode(Object model, int width, int height, Options options) {
        ArrayList loaders = modelLoaders;
        int size = loaders.size();
        ArrayList fetchers = new ArrayList(size);
        // The key is overwritten by each non-null result, so the last one wins. If decoders 1 and
        // 3 of three return results, the key is decoder 3's and there are two fetchers.
        Key sourceKey = null;
        int index = 0;
        do
        {
            if (index >= size)
            {
                break;
            }
            ResourceDecoder loader = (ResourceDecoder) loaders.get(index);
            if (loader.accepts(model))
            {
                ModelLoadResult result = loader.decode(model, width, height, options);
                if (result != null)
                {
                    sourceKey = result.key;
                    fetchers.add(result.fetcher);
                }
            }
            index++;
        } while (true);
        // The result is null when no accepting decoder returned a result.
        if (!fetchers.isEmpty() && sourceKey != null)
        {
            return new ModelLoadResult(sourceKey, new MultiDataFetcher(fetchers, pool));
        } else
        {
            return null;
        }
    }

    @Override
    public final String toString() {
        return (new StringBuilder("MultiModelLoader{modelLoaders=")).append(Arrays.toString(modelLoaders.toArray())).append('}').toString();
    }

    public final ArrayList modelLoaders;
    public final Pools.Pool pool;
}
