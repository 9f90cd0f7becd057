package unnamed;

import java.util.ArrayList;

/** The local paths being downloaded to; each path is held by one task at a time. */
public final class PathLock {
    public static final PathLock INSTANCE = new PathLock();
    public static final ArrayList LOCKED_PATHS = new ArrayList();

    public static void release(String path) {
        synchronized (LOCKED_PATHS) {
            LOCKED_PATHS.remove(path);
        }
    }
}
