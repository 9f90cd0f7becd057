/*
 * FileFilter that accepts a File only when isDirectory returns true.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFilter implements FileFilter {
    @Override // java.io.FileFilter
    public boolean accept(File f) {
        return f.isDirectory();
    }
}
