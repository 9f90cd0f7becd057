/*
 * Presents the byte array held as origin as a byte source, and each stream or reader reads from a
 * new in-memory stream over that array.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.file.OpenOption;

public final class ByteArrayResource extends ByteSource {
    @Override
    public final byte[] readAllBytes() {
        // Returns the stored array itself, not a copy, so writes by callers change what later
        // streams read.
        return (byte[]) origin;
    }

    @Override
    public final InputStream openInputStream(OpenOption... options) {
        // Open options are ignored, and each call starts reading at offset zero.
        return new ByteArrayInputStream((byte[])this.origin);
    }

    @Override
    public final Reader openReader(Charset charset) {
        return new InputStreamReader(openInputStream(), charset);
    }

    public ByteArrayResource(Object origin) {
        super(origin);
    }
}
