/*
 * OutputStream that decodes the bytes written to it with a CharsetDecoder and passes the resulting
 * characters to a Writer. Bytes gather in a 128-byte buffer and decodeBytes moves them into a
 * character buffer of the size given at construction, handing the characters to the writer
 * whenever that buffer fills. Bytes at the end of an incomplete character stay buffered between
 * writes. close must be called to decode the end of input and to close the writer.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.StandardCharsets;

public final class WriterOutputStream extends OutputStream {
    public static final int defaultFlag = 0;
    /**
     * Holds bytes not yet decoded, including the start of a multi-byte sequence split across write
     * calls.
     */
    public final ByteBuffer byteBuffer;
    public final CharsetDecoder decoder;
    /**
     * Decoded characters waiting to go to the writer; its capacity is the constructor's size
     * argument.
     */
    public final CharBuffer decoderOut;
    public final Writer writer;

    public WriterOutputStream(Writer writer, CharsetDecoder charsetDecoder, int i) {
        ByteBuffer allocate = ByteBuffer.allocate(128);
        this.byteBuffer = allocate;
        // A null decoder means the platform default charset.
        CharsetDecoder charsetDecoder2 = charsetDecoder != null ? charsetDecoder : Charset.defaultCharset().newDecoder();
        Charset charset = charsetDecoder2.charset();
        // Checks that the runtime decodes UTF-16 byte by byte correctly.
        if (StandardCharsets.UTF_16.name().equals(charset.name())) {
            byte[] bytes = "vés".getBytes(charset);
            CharsetDecoder newDecoder = charset.newDecoder();
            ByteBuffer allocate2 = ByteBuffer.allocate(16);
            CharBuffer allocate3 = CharBuffer.allocate(3);
            int length = bytes.length;
            // Each byte is fed on its own, with endOfInput true only for the last one, to force
            // the split-sequence handling that the check relies on.
            for (int i2 = 0; i2 < length; i2++) {
                byte b = bytes[i2];
                allocate2.put(b);
                allocate2.flip();
                try {
                    newDecoder.decode(allocate2, allocate3, i2 == length + (-1));
                    allocate2.compact();
                } catch (IllegalArgumentException unused) {
                    throw new UnsupportedOperationException("UTF-16 requested when running on an IBM JDK with broken UTF-16 support. Please find a JDK that supports UTF-16 if you intend to use UF-16 with WriterOutputStream");
                }
            }
            allocate3.rewind();
            if (!"vés".equals(allocate3.toString())) {
                throw new UnsupportedOperationException("UTF-16 requested when running on an IBM JDK with broken UTF-16 support. Please find a JDK that supports UTF-16 if you intend to use UF-16 with WriterOutputStream");
            }
        }
        this.writer = writer;
        // A null argument again yields a default-charset decoder, a separate instance from the one
        // used for the check.
        this.decoder = charsetDecoder == null ? Charset.defaultCharset().newDecoder() : charsetDecoder;
        this.decoderOut = CharBuffer.allocate(i);
    }

    public final void flushOutput() throws IOException {
        CharBuffer charBuffer = this.decoderOut;
        // Only the characters before the buffer's position are written; rewind then sets the
        // position back to 0 so the buffer is reused from the start.
        if (charBuffer.position() > 0) {
            this.writer.write(charBuffer.array(), 0, charBuffer.position());
            charBuffer.rewind();
        }
    }

    public final void decodeBytes(boolean z) throws IOException {
        ByteBuffer byteBuffer = this.byteBuffer;
        // Flips the buffer to read mode; the compact on underflow switches it back to write mode
        // with any leftover bytes moved to the front.
        byteBuffer.flip();
        while (true) {
            CoderResult decode = this.decoder.decode(byteBuffer, this.decoderOut, z);
            // Overflow means the character buffer is full: it is emptied into the writer and
            // decoding resumes with the remaining bytes.
            if (decode.isOverflow()) {
                flushOutput();
            } else {
                if (decode.isUnderflow()) {
                    // Underflow means all bytes were used or the rest is an incomplete sequence,
                    // which is kept for the next call.
                    byteBuffer.compact();
                    return;
                }
                // Any other result, such as a malformed or unmappable input that the decoder
                // reports, ends the write with an IOException.
                throw new IOException("Unexpected coder result");
            }
        }
    }

    @Override
    public final void close() throws IOException {
        // Passing true tells the decoder no more input follows, so trailing bytes are decoded
        // before the last characters are written and the writer is closed.
        decodeBytes(true);
        flushOutput();
        this.writer.close();
    }

    @Override
    public final void flush() throws IOException {
        // Only already decoded characters are flushed; bytes of an incomplete character stay in
        // the byte buffer.
        flushOutput();
        this.writer.flush();
    }

    @Override
    public final void write(byte[] bArr) throws IOException {
        write(bArr, 0, bArr.length);
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        while (i2 > 0) {
            ByteBuffer byteBuffer = this.byteBuffer;
            // Each round copies what fits into the byte buffer and decodes it. For example, 300
            // ASCII bytes go in as 128, 128 and then 44, because ASCII leaves nothing behind after
            // decoding.
            int min = Math.min(i2, byteBuffer.remaining());
            byteBuffer.put(bArr, i, min);
            decodeBytes(false);
            i2 -= min;
            i += min;
        }
    }

    @Override
    public final void write(int i) throws IOException {
        // Only the low 8 bits of the int are written.
        write(new byte[]{(byte) i}, 0, 1);
    }
}
