/*
 * Wraps a byte array as an ASN.1 primitive. Equality and hashing follow the array contents.
 * Encoding writes the bytes under the same number 27 that TYPE registers. Both getString and
 * toString turn the bytes into text through Bouncy Castle Strings.
 */
package unnamed;

import java.util.Arrays;

import org.bouncycastle.util.Strings;

public final class OctetStringValue extends Asn1Primitive implements Encodable {
    public static final AsnType TYPE = new AsnType(OctetStringValue.class, 27);
    /**
     * The constructor keeps this array by reference and does not copy it, so later changes the
     * caller makes to the array show up in equality, hashing and encoding.
     */
    public final byte[] bytes;

    public OctetStringValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final String getString() {
        return Strings.fromByteArray(this.bytes);
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive other) {
        // Null or any other primitive type is unequal. Contents are compared byte by byte, so two
        // instances over equal arrays are equal.
        if (!(other instanceof OctetStringValue)) {
            return false;
        }
        OctetStringValue stringValue = (OctetStringValue) other;
        return Arrays.equals(this.bytes, stringValue.bytes);
    }

    @Override
    public final int hashCode() {
        return ByteUtils2.hashBytes(this.bytes);
    }

    @Override
    public final void encodeTo(StreamEncoderHolder encoder, boolean explicit) {
        encoder.writeTaggedBytes(27, explicit, this.bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean explicit) {
        return StreamEncoderHolder.computeSizeWithTag(this.bytes.length, explicit);
    }

    @Override
    public final String toString() {
        return Strings.fromByteArray(this.bytes);
    }
}
