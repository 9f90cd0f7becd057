package unnamed;

import com.bumptech.glide.load.Key;

/** State of one source fetch: the current load, its callback and key, the owner's cache strategy and the data waiting to be cached. */
public final class FetchState {
    public ModelLoadResult loadResult;
    public FetchCallback callback;
    public Key request;
    public Owner owner;
    public Object data;

    public static final class Owner {
        public CacheStrategy strategy;
    }
}
