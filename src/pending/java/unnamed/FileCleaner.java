/*
 * Deletes a file or a whole directory tree by walking it bottom-up and deleting each entry, and
 * reports whether everything is gone.
 */
package unnamed;

import java.io.File;

import kotlin.io.FileWalkDirection;

public abstract class FileCleaner extends FileSupport {
    public static boolean deleteRecursively(File file) {
        FileWalkDirection direction = FileWalkDirection.BOTTOM_UP;
        Checks.checkNotNullParameter(direction, "direction");
        FileTreeWalk2 walk = new FileTreeWalk2(file, direction);
        LookaheadIterator it = new FileTreeWalkIterator(walk);
        // bottom-up walk: children are deleted before their directories
        boolean result = true;
        while (it.hasNext()) {
            File file2 = (File) it.next();
            // A failed delete counts only if the entry still exists, so an entry that is already
            // gone doesn't fail the result. The walk carries on after a failure.
            if (!file2.delete() && file2.exists()) {
                result = false;
            }
        }
        // True only when no entry was left behind; an undeletable file also keeps its parent
        // directory from being deleted.
        return result;
    }
}
