/*
 * Wraps a single file as a FileSource. The public consumed flag records whether nextFile has
 * handed the file out, and nothing in this class clears it.
 */
package unnamed;

import java.io.File;

public final class SingleUseFileProvider
        extends FileSource {
    public boolean consumed;

    public SingleUseFileProvider(File file) {
        super(file);
    }

    // hands out the file once, then null
    @Override
    public final File nextFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.file;
    }
}
