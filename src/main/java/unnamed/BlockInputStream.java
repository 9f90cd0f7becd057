package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** One upload block: size bytes read from the source's current position when built, so the source can be closed at once. */
public final class BlockInputStream extends ByteArrayInputStream {
    public BlockInputStream(InputStream source, long size, boolean readNow) throws IOException {
        super(new byte[(int) size]);
        new DataInputStream(source).readFully(buf);
    }
}
