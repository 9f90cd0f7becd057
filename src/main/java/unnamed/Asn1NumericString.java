/*
 * Wraps a NumericString's raw bytes and writes them under tag 18. Nothing checks that they are
 * digits or spaces, and equality and hash go by the bytes.
 */
package unnamed;

import java.util.Arrays;

/** ASN.1 NumericString (universal tag 18). */
public class Asn1NumericString extends Asn1Primitive {
    public final byte[] value;

    /**
     * Stored without a copy, so later changes to the caller's array show up here.
     */
    public Asn1NumericString(byte[] value) {
        this.value = value;
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        return StreamEncoderHolder.computeSizeWithTag(value.length, withTag);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTaggedBytes(18, withTag, value);
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        return other instanceof Asn1NumericString && Arrays.equals(value, ((Asn1NumericString) other).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
