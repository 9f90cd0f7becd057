/*
 * Keeps VideotexString contents as raw bytes, with no character decoding, and writes them under
 * universal tag 21. Equality and hashing go by the byte contents.
 */
package unnamed;

import java.util.Arrays;

/** ASN.1 VideotexString (universal tag 21). */
public class Asn1VideotexString extends Asn1Primitive {
    public final byte[] value;

    public Asn1VideotexString(byte[] value) {
        this.value = value;
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        // The size depends only on the stored array. The array is kept by reference, so changes to
        // it show up in later encodings.
        return StreamEncoderHolder.computeSizeWithTag(value.length, withTag);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTaggedBytes(21, withTag, value);
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        return other instanceof Asn1VideotexString && Arrays.equals(value, ((Asn1VideotexString) other).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
