/*
 * Byte buffer that decodes its written bytes as text, using the charset from the config.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class StringByteStream extends ByteArrayOutputStream {
    public final EncodingConfig config;

    public StringByteStream(EncodingConfig config, int capacity) {
        super(capacity);
        this.config = config;
    }

    @Override
    public final String toString() {
        int end = count;
        // Only a carriage return that is the very last byte is dropped. For example, 'ok\r'
        // decodes to ok, while 'ok\r\n' keeps both characters.
        if (end > 0 && buf[end - 1] == 0xD) {
            end--;
        }
        try {
            return new String(buf, 0, end, config.get.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
