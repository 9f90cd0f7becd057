/*
 * Exposes the wrapped origin, which must be a File, as a NIO Path.
 */
package unnamed;

import java.io.File;
import java.nio.file.Path;

public final class FileBackedPath extends ByteSource {
    public FileBackedPath(Object obj) {
        super(obj);
    }

    @Override
    public final Path getPath() {
        return ((File) this.origin).toPath();
    }
}
