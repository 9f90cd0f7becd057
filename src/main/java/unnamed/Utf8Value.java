package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Text held as its UTF-8 bytes, the content of a string primitive. */
public final class Utf8Value {
    public final byte[] bytes;

    public Utf8Value(byte[] bytes) {
        this.bytes = bytes;
    }

    public boolean equalsValue(Utf8Value other) {
        return Arrays.equals(bytes, other.bytes);
    }

    public int encodedLength(boolean withTag) {
        return StreamEncoderHolder.computeSizeWithTag(bytes.length, withTag);
    }

    @Override
    public String toString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
