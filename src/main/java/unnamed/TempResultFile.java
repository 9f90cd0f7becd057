/*
 * Pairs a file path with a parent path, so close, for example at the end of a try-with-resources
 * block, removes the parentPath tree.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;

public final class TempResultFile implements Closeable {
    public final String filePath;
    public final String parentPath;

    /**
     * Both paths must be non-null.
     */
    public TempResultFile(final String filePath, final String parentPath) {
        Preconditions2.checkNotNull(filePath, "filePath");
        Preconditions2.checkNotNull(parentPath, "parentPath");
        this.filePath = filePath;
        this.parentPath = parentPath;
    }

    /**
     * Closing deletes whatever is at parentPath.
     */
    @Override
    public final void close() {
        // filePath is never deleted by itself; it goes only if it lies under parentPath.
        FileUtils.deleteRecursively(new File(this.parentPath));
    }
}
