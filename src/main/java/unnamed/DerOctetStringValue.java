/*
 * ASN.1 primitive that wraps a byte array under tag 20. The same tag is declared in TYPE and
 * written by encodeTo. Equality, hashing and string conversion all derive from the wrapped bytes
 * alone.
 */
package unnamed;

import java.util.Arrays;

import org.bouncycastle.util.Strings;

public final class DerOctetStringValue extends Asn1Primitive implements Encodable {
    public static final AsnType TYPE = new AsnType(DerOctetStringValue.class, 20);
    public final byte[] bytes;

    public DerOctetStringValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final String getString() {
        return Strings.fromByteArray(this.bytes);
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive asn1Primitive) {
        if (asn1Primitive instanceof DerOctetStringValue) {
            // Compares contents rather than array identity, which matches hashCode hashing the
            // same bytes.
            return Arrays.equals(this.bytes, ((DerOctetStringValue) asn1Primitive).bytes);
        }
        return false;
    }

    @Override
    public final void encodeTo(StreamEncoderHolder encoder, boolean z) {
        encoder.writeTaggedBytes(20, z, this.bytes);
    }

    @Override
    public final int encodedLength(boolean z) {
        // Passes the same z flag that encodeTo uses, keeping the computed size in step with the
        // encoding.
        return StreamEncoderHolder.computeSizeWithTag(this.bytes.length, z);
    }

    @Override
    public final int hashCode() {
        return ByteUtils2.hashBytes(this.bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final String toString() {
        return Strings.fromByteArray(this.bytes);
    }
}
