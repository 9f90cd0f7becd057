package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Shared byte buffers of the stream helpers, and reading a whole stream into memory. */
public final class StreamUtils {
    public static final byte[] pooledBuffer = new byte[8192];
    public static final byte[] sharedBuffer = new byte[8192];

    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
