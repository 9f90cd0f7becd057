/*
 * Pool-style factory for WriterOutputStream objects that decode bytes with the configured charset
 * into the writer. Either setCharset overload replaces the decoder with a new one for that
 * charset. Until one is called, decoder stays null.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public final class DecodingWriter extends ObjectPoolBase {
    public CharsetDecoder decoder;

    public final void initDecoder(Charset charset) {
        super.setCharset(charset);
        this.decoder = getCharset().newDecoder();
    }

    @Override
    public final Object get() throws IOException {
        // Each call builds a new stream, but all of them share the one decoder object held in the
        // field.
        return new WriterOutputStream(getWriter(), this.decoder, getBufferSize());
    }

    @Override
    public final ObjectPoolBase setCharset(Charset charset) {
        initDecoder(charset);
        return this;
    }

    @Override
    public final ObjectPoolBase setCharset(String str) {
        super.setCharset(str);
        this.decoder = getCharset().newDecoder();
        return this;
    }
}
