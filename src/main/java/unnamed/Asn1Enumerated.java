/*
 * Keeps an ENUMERATED value's content bytes as given and writes them under tag 10. Equality and
 * hash both go by the bytes, so {0x00, 0x05} and {0x05} count as unequal.
 */
package unnamed;

import java.util.Arrays;

/** ASN.1 ENUMERATED (universal tag 10). */
public class Asn1Enumerated extends Asn1Primitive {
    public final byte[] bytes;

    /**
     * The array is stored, not copied, so a caller that changes it later changes this object too.
     */
    public Asn1Enumerated(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        return StreamEncoderHolder.computeSizeWithTag(bytes.length, withTag);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTaggedBytes(10, withTag, bytes);
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        return other instanceof Asn1Enumerated && Arrays.equals(bytes, ((Asn1Enumerated) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
