/*
 * Three constructors fill one char array from a String, a char array or raw content bytes.
 * getString, toString, asn1Equals, hashCode and both encoding methods all read that array, and
 * encodeTo writes the universal tag 30, then the length, then the content.
 */
package unnamed;

import java.util.Arrays;

/**
 * ASN.1 BMPString; each character is encoded as two big-endian bytes.
 */
public final class BMPString extends Asn1Primitive implements Encodable {
    public static final AsnType TYPE = new AsnType(BMPString.class, 30);

    public final char[] chars;

    /**
     * Create a BMPString from the passed in String.
     */
    public BMPString(String string) {
        if (string == null) {
            throw new NullPointerException("'string' cannot be null");
        }
        chars = string.toCharArray();
    }

    /**
     * Return the java.lang.String represented by this object.
     */
    @Override
    public final String getString() {
        return new String(chars);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // The content length is two bytes per char, so 5 chars give 10, before the tag and length
        // overhead is added.
        return StreamEncoderHolder.computeSizeWithTag(chars.length * 2, withTag);
    }

    @Override
    public final void encodeTo(StreamEncoderHolder out, boolean withTag) {
        char[] chars = this.chars;

        int size = chars.length;

        out.writeTag(30, withTag);
        out.writeRawVarint32(size * 2);

        int numBytes = 8;
        byte[] bytes = new byte[numBytes];

        int count = 0;
        int i;
        int v0, v1, v2, v3;
        // size & ~3 rounds down to a multiple of four. count rises by eight and falls by eight on
        // each pass, so it is 0 when the tail starts. For 6 chars, chars 0 to 3 go out as 8 bytes
        // and chars 4 and 5 as 4 bytes; the tail is at most 3 chars, so its 6 bytes fit the 8-byte
        // buffer.
        int last4start = size & ~3;
        // Full groups of four characters are written eight bytes at a time.
        for (i = 0; i < last4start; i += 4, count -= numBytes) {
            v0 = chars[i];
            v1 = chars[i + 1];
            v2 = chars[i + 2];
            v3 = chars[i + 3];
            count += numBytes;
            bytes[0] = (byte)(v0 >> 8);
            bytes[1] = (byte)v0;
            bytes[2] = (byte)(v1 >> 8);
            bytes[3] = (byte)v1;
            bytes[4] = (byte)(v2 >> 8);
            bytes[5] = (byte)v2;
            bytes[6] = (byte)(v3 >> 8);
            bytes[7] = (byte)v3;
            out.writeRawBytes(bytes, 0, numBytes);
        }
        if (i < size) {
            do {
                v0 = chars[i++];
                bytes[count++] = (byte)(v0 >> 8);
                bytes[count++] = (byte)v0;
            }
            while (i < size);
            out.writeRawBytes(bytes, 0, count);
        }
    }

    @Override
    public String toString() {
        return getString();
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive o) {
        if (!(o instanceof BMPString)) {
            return false;
        }

        BMPString s = (BMPString)o;

        return Arrays.equals(this.chars, s.chars);
    }

    @Override
    public final int hashCode() {
        // Starts from length + 1 and folds the chars from last to first, multiplying by 257 and
        // then applying XOR. For "A" (65): 2 * 257 = 514, and 514 ^ 65 = 579.
        int hc = 0;

        char[] chars = this.chars;
        if (chars != null) {
            int i = chars.length;
            hc = i + 1;
            while (--i >= 0) {
                hc *= 257;
                hc ^= chars[i];
            }
        }

        return hc;
    }

    /**
     * Uses the given array itself, so later writes by the caller change this string's content,
     * hash and encoding.
     */
    public BMPString(char[] chars) {
        this.chars = chars;
    }

    public BMPString(byte[] bs) {
        if (bs == null) {
            throw new NullPointerException("'string' cannot be null");
        }

        int byteLen = bs.length;
        // An odd byte count cannot form whole chars and is rejected.
        if ((byteLen & 1) != 0) {
            throw new IllegalArgumentException("malformed BMPString encoding encountered");
        }

        int charLen = byteLen / 2;
        char[] cs = new char[charLen];

        for (int i = 0; i != charLen; i++) {
            int i2 = i * 2;
            // The char cast drops the high byte's sign bits, and the low byte is masked to 0..255;
            // bytes 0xFF, 0xFE give char 0xFFFE.
            cs[i] = (char)((bs[i2] << 8) | (bs[i2 + 1] & 0xFF));
        }

        this.chars = cs;
    }
}
