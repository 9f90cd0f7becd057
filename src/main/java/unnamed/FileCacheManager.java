package unnamed;

/** DNS file cache of the network kit: its strategy; the kit keeps no file cache here. */
public final class FileCacheManager {
    private static final FileCacheManager INSTANCE = new FileCacheManager();
    public static int fileCacheStrategy;

    public static FileCacheManager getInstance() {
        return INSTANCE;
    }
}
