/*
 * Exposes the ByteSource origin as a java.nio.file.Path by casting it in getPath.
 */
package unnamed;

import java.nio.file.Path;

public final class PathWrapper extends ByteSource {
    public PathWrapper(Object obj) {
        super(obj);
    }

    @Override
    public final Path getPath() {
        return (Path) this.origin;
    }
}
