package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Process wide timing lists of the sync uploads: structured data and files. */
public final class UploadTimeStats {
    public static final CopyOnWriteArrayList<Long> structUploadTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> fileUploadTimes = new CopyOnWriteArrayList<>();
}
