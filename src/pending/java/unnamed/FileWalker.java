/*
 * Returns the root's direct children one per call, then the root itself, then null from then on.
 * The listing happens lazily on the first call; if listFiles returns null, the walker goes
 * straight to the root.
 */
package unnamed;

import java.io.File;

public final class FileWalker extends FileBackedStore {
    public File[] childFiles;
    public int childIndex;
    public boolean listingFailed;
    public boolean rootVisited;

    public FileWalker(File path) {
        super(path);
    }

    @Override
    public final File nextFile() {
        if (!this.listingFailed) {
            // listingFailed stops repeated listFiles calls after a null result, for example when
            // the root is not a directory.
            if (this.childFiles == null && (this.childFiles = this.root.listFiles()) == null) {
                this.listingFailed = true;
            }
        }
        File[] fileArr = this.childFiles;
        if (fileArr != null && this.childIndex < fileArr.length) {
            Preconditions2.checkNotNull(fileArr);
            int i = this.childIndex;
            this.childIndex = i + 1;
            return fileArr[i];
        } else if (this.rootVisited) {
            return null;
        } else {
            this.rootVisited = true;
            return this.root;
        }
    }
}
