/*
 * Wraps a GraphicString's raw bytes and writes them under tag 25 with no character conversion.
 * Equality and hash go by the byte contents.
 */
package unnamed;

import java.util.Arrays;

/** ASN.1 GraphicString (universal tag 25). */
public class Asn1GraphicString extends Asn1Primitive {
    public final byte[] value;

    /**
     * Stored without a copy, so the caller still shares the array. Asn1ObjectDescriptor reuses
     * this object's body under tag 7.
     */
    public Asn1GraphicString(byte[] value) {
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
        out.writeTaggedBytes(25, withTag, value);
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        return other instanceof Asn1GraphicString && Arrays.equals(value, ((Asn1GraphicString) other).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
