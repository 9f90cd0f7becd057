/*
 * Exposes a wrapped InputStream as a ByteSource. Every method casts origin to InputStream, so the
 * constructor argument must be one. Open options and further decoding choices are ignored apart
 * from the charset.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.file.OpenOption;

public final class ByteArrayFileSource extends ByteSource {
    public ByteArrayFileSource(Object obj) {
        super(obj);
    }

    @Override
    public final InputStream openInputStream(OpenOption... options) {
        // Returns the same stream object on every call rather than opening a new one, so reads
        // through one handle affect all others.
        return (InputStream) this.origin;
    }

    @Override
    public final Reader openReader(Charset charset) {
        return new InputStreamReader((InputStream) this.origin, charset);
    }

    @Override
    public final byte[] readAllBytes() throws IOException {
        return StreamUtils.toByteArray((InputStream) this.origin);
    }
}
