/*
 * Exposes a Writer origin either directly or as an OutputStream that decodes written bytes into
 * characters with the platform default charset. Both methods ignore their options, and openWriter
 * ignores its charset. Both methods cast origin to Writer, so another origin type throws
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.OpenOption;

/**
 * 以 `Writer` 为源的 origin：直接返回该 `Writer`，或返回包装它的 `OutputStream`（默认字符集）。
 */
public final class WriterFileSystemProvider extends ByteSource{
    public WriterFileSystemProvider(Object input) {
        super(input);
    }
    
    @Override
    public final OutputStream openOutputStream(OpenOption... options) throws IOException {
        int defaultBufferSize = WriterOutputStream.DEFAULT_BUFFER_SIZE;
        DecodingWriter builder = new DecodingWriter();
        // A decoder from the builder's own charset is set first; initDecoder is then called with
        // the default charset once the writer is attached.
        builder.decoder = builder.getCharset().newDecoder();
        DecodingWriter configured = (DecodingWriter) builder.setWriter((Writer) origin);
        configured.initDecoder(Charset.defaultCharset());
        // The stream is built from the configured writer, decoder and buffer size.
        return new WriterOutputStream(configured.getWriter(), configured.decoder, configured.getBufferSize());
    }
    
    @Override
    public final Writer openWriter(Charset charset, OpenOption... options) {
        return (Writer) origin;
    }
    
}
