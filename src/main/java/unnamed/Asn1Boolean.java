/*
 * Holds a BOOLEAN as one content octet, 0xFF for true and 0 for false, and compares instances by
 * truth value.
 */
package unnamed;

/** ASN.1 BOOLEAN (universal tag 1). */
public class Asn1Boolean extends Asn1Primitive {
    public final byte value;

    public Asn1Boolean(boolean value) {
        this.value = value ? (byte) 0xFF : 0;
    }

    public boolean isTrue() {
        return value != 0;
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        // The content is always exactly one octet, so 1 is passed as the length.
        return StreamEncoderHolder.computeSizeWithTag(1, withTag);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTaggedBytes(1, withTag, new byte[]{value});
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        return other instanceof Asn1Boolean && ((Asn1Boolean) other).isTrue() == isTrue();
    }

    @Override
    public int hashCode() {
        // Matches asn1Equals, which looks only at the truth value, so equal booleans hash alike.
        return isTrue() ? 1 : 0;
    }
}
