/*
 * Produces input streams that encode a reader's characters with a configurable charset. Every
 * setCharset call goes through applyCharset, which stores the charset and rebuilds the encoder,
 * using the platform default when no charset is set. get wraps the reader from getReader, the
 * current encoder and the buffer size in a new EncodedReaderInputStream.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

public final class CharsetEncodingReader extends ObjectPoolBase {

    public CharsetEncoder encoder;

    public final void applyCharset(Charset charset) {
        super.setCharset(charset);
        Charset Charset2 = getCharset();
        if (Charset2 == null) {
            Charset2 = Charset.defaultCharset();
        }
        // Malformed or unmappable input is replaced rather than raising an error, so encoding
        // never stops on bad characters.
        this.encoder = Charset2.newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    @Override
    public final Object get() throws IOException {
        return new EncodedReaderInputStream(getReader(), this.encoder, getBufferSize());
    }

    @Override
    public final ObjectPoolBase setCharset(Charset charset) {
        applyCharset(charset);
        return this;
    }
}
