/*
 * Holds the raw bytes of an ASN.1 IA5String and encodes them as a primitive under universal tag
 * 22; equality and hash both use the byte content.
 */
package unnamed;

import java.util.Arrays;

import org.bouncycastle.util.Strings;

/** ASN.1 IA5String (universal tag 22). */
public class Extension extends Asn1Primitive {
    public final byte[] a;

    public Extension(byte[] a) {
        this.a = a;
    }

    /**
     * The string is converted before the loop, so validate only decides whether a char above 127
     * throws IllegalArgumentException; with validate false nothing is checked.
     */
    public Extension(String string, boolean validate) {
        this(Strings.toByteArray(string));
        for (int i = 0; validate && i < string.length(); i++) {
            if (string.charAt(i) > 127) throw new IllegalArgumentException("string contains illegal characters");
        }
    }

    @Override
    public String toString() {
        return Strings.fromByteArray(a);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        // The size counts the content bytes plus, when withTag is set, the tag and length octets,
        // as the holder computes them.
        return StreamEncoderHolder.computeSizeWithTag(a.length, withTag);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTaggedBytes(22, withTag, a);
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        // Compares content, so two instances with equal bytes match and any other primitive type
        // never does.
        return other instanceof Extension && Arrays.equals(a, ((Extension) other).a);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(a);
    }
}
