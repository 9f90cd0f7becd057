/*
 * Keeps a BIT STRING as one array whose first byte is the count of unused bits in the last content
 * byte. Equality and hashing compare content with those unused bits masked off, so values that
 * differ only in pad-bit contents are equal.
 */
package unnamed;

import java.util.Arrays;

/** ASN.1 BIT STRING: data holds the pad-bit count, then the content bytes. */
public abstract class BitStringBase extends Asn1Primitive {
    public final byte[] data;

    public BitStringBase(byte[] bytes, int padBits) {
        data = new byte[bytes.length + 1];
        data[0] = (byte) padBits;
        System.arraycopy(bytes, 0, data, 1, bytes.length);
    }

    public BitStringBase(byte[] data) {
        this.data = data;
    }

    /** The content bytes with the pad bits cleared. */
    public byte[] getBytes() {
        byte[] b = Arrays.copyOfRange(data, 1, data.length);
        // For example, 3 pad bits give the mask 0xF8, so a last byte of 0xFF reads back as 0xF8.
        // The result is a copy, so clearing bits here leaves data untouched.
        if (b.length > 0) b[b.length - 1] &= (byte) (0xFF << getPadBits());
        return b;
    }

    public int getPadBits() {
        return data[0] & 0xFF;
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        return other instanceof BitStringBase && ((BitStringBase) other).getPadBits() == getPadBits()
                && Arrays.equals(((BitStringBase) other).getBytes(), getBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBytes()) ^ getPadBits();
    }
}
