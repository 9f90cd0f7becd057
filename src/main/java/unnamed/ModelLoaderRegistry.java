/*
 * Registry of entries, each pairing a model class, a data class and a factory. Loaders for a
 * request are built by every entry whose classes match it. activeEntries marks entries whose
 * factory is mid-build, so a factory that calls back into the registry skips its own entry. The
 * set is cleared on any failure, and the public methods synchronize on the registry.
 */
package unnamed;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.pool.FactoryPools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ModelLoaderRegistry {
    public static final MultiModelLoaderFactory DEFAULT_FACTORY = new MultiModelLoaderFactory(FactoryPools.threadSafeList());

    /**
     * Returned by getModelLoader when the only matching entries were skipped because they were
     * already building.
     */
    public static final StreamLoaderFactory EMPTY_MODEL_LOADER = new StreamLoaderFactory(2);

    public final MultiModelLoaderFactory multiFactory;

    public final FactoryPool multiLoaderPool;

    public final ArrayList entries = new ArrayList();

    public final HashSet activeEntries = new HashSet();

    public ModelLoaderRegistry(FactoryPool multiClassKeyPool) {
        this.multiLoaderPool = multiClassKeyPool;
        multiFactory = DEFAULT_FACTORY;
    }

    public final synchronized ResourceDecoder getModelLoader(Class modelClass, Class dataClass) {
        try {
            ResourceDecoder loader;
            ArrayList modelLoaders = new ArrayList();
            boolean hasActiveEntry = false;

            ArrayList entries = this.entries;
            Iterator it = entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ModelRegistryEntry entry = (ModelRegistryEntry) it.next();
                // An entry that is already building is skipped but remembered. An empty result
                // then yields EMPTY_MODEL_LOADER instead of an exception.
                if (this.activeEntries.contains(entry)) {
                    hasActiveEntry = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    // The entry is marked active only while build runs, because build receives
                    // this registry and may query it again.
                    this.activeEntries.add(entry);
                    modelLoaders.add(entry.factory.build(this));
                    this.activeEntries.remove(entry);
                }
            }


            // Two or more loaders are combined into a MultiModelLoader that shares the pool, and a
            // single loader is returned as is.
            if (modelLoaders.size() > 1) {
                FactoryPool multiLoaderPool = this.multiLoaderPool;
                loader = new MultiModelLoader(modelLoaders, multiLoaderPool);
            } else if (modelLoaders.size() == 1) {
                loader = (ResourceDecoder) modelLoaders.get(0);
            } else {
                // There was no match and no entry was skipped as active, so nothing can handle the
                // model/data pair.
                if (!hasActiveEntry) {
                    throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
                }
                loader = EMPTY_MODEL_LOADER;
            }
            return loader;
        } catch (Throwable e) {
            // Clearing on failure stops entries that were marked during the failed build from
            // being skipped by later calls.
            this.activeEntries.clear();
            throw e;
        }
    }

    /**
     * Does the same walk, filtered by model class only. Entries that are mid-build are left out
     * silently, and an empty list is returned rather than an exception.
     */
    public final synchronized ArrayList getModelLoaders(Class modelClass) {
        try {
            ArrayList list = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                ModelRegistryEntry entry = (ModelRegistryEntry) it.next();
                if (!this.activeEntries.contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                    this.activeEntries.add(entry);
                    list.add(entry.factory.build(this));
                    this.activeEntries.remove(entry);
                }
            }
            return list;
        } catch (Throwable e) {
            this.activeEntries.clear();
            throw e;
        }
    }

    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList result;
        result = new ArrayList();
        for (Object item : this.entries) {
            ModelRegistryEntry entry = (ModelRegistryEntry) item;
            // Each data class is added once, in the order of the first entry that has it.
            if (!result.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }
}
