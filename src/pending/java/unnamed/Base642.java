/*
 * Encodes bytes as base64 text with a caller-supplied 64-entry alphabet and never inserts line
 * breaks. The two provided alphabets differ only in their last two symbols.
 */
package unnamed;

/**
 * This base64 implementation does not line wrap.
 */
public abstract class Base642 {
    public static final byte[] STANDARD_ALPHABET =
            ByteStrings.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").getData$okio();

    public static final byte[] URL_SAFE_ALPHABET =
            ByteStrings.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").getData$okio();

    public static final String encode(byte[] source, byte[] map) {
        // Every started group of 3 input bytes yields 4 output bytes. For example, 5 bytes give
        // ((5 + 2) / 3) * 4 = 8; a zero-length source gives a zero-length array.
        byte[] length = new byte[((source.length + 2) / 3) * 4];
        int index = source.length % 3;
        int i = 0;
        int j = 0;

        byte b1;
        int b0;
        // b0 is where the whole 3-byte groups end. Each group splits into four 6-bit map indices,
        // and & 255 drops the sign extension of negative bytes so every index stays in 0..63.
        for (b0 = source.length - index; i < b0; i += 3) {
            byte v1 = source[i];
            byte v2 = source[i + 1];
            byte v3 = source[i + 2];
            length[j++] = map[((v1 & 255) >> 2)];
            length[j++] = map[(v1 & 3) << 4 | (v2 & 255) >> 4];
            length[j++] = map[(v2 & 15) << 2 | (v3 & 255) >> 6];
            length[j++] = map[v3 & 63];
        }

        // One leftover byte yields 2 symbols and two padding bytes of 61; two leftover bytes yield
        // 3 symbols and one padding byte. For a 5-byte source, the second case fills output
        // positions 4 to 7.
        switch (source.length - b0) {
            case 1:
                b1 = source[i];
                length[j++] = map[(b1 & 255) >> 2];
                length[j++] = map[(b1 & 3) << 4];
                length[j++] = 61;
                length[j] = 61;
                break;
            case 2:
                b1 = source[i];
                byte b2 = source[i + 1];
                length[j++] = map[(b1 & 255) >> 2];
                length[j++] = map[(b1 & 3) << 4 | (b2 & 255) >> 4];
                length[j++] = map[(b2 & 15) << 2];
                length[j] = 61;
        }

        return new String(length, TextEncodings.DEFAULT);
    }
}
