/*
 * Wraps a byte array as a primitive ASN.1 value written under tag 19, with string conversion done
 * by Bouncy Castle's Strings helpers. Sizing and writing go to StreamEncoderHolder with the same
 * withTag flag. Equality and hashing both follow the array's contents.
 */
package unnamed;

import java.util.Arrays;

import org.bouncycastle.util.Strings;

public final class Asn1OctetString extends Asn1Primitive implements Encodable {
    public static final AsnType TYPE = new AsnType(Asn1OctetString.class, 19);
    /**
     * Kept as passed in, without a copy, so later writes to the caller's array change the
     * encoding, the equality result and the hash.
     */
    public final byte[] bytes;

    public Asn1OctetString(byte[] bytes) {
        this.bytes = bytes;
    }

    public Asn1OctetString(String string) {
        this.bytes = Strings.toByteArray(string);
    }

    @Override
    public final String getString() {
        return Strings.fromByteArray(this.bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        return StreamEncoderHolder.computeSizeWithTag(this.bytes.length, withTag);
    }

    @Override
    public final void encodeTo(StreamEncoderHolder streamEncoderHolder, boolean withTag) {
        streamEncoderHolder.writeTaggedBytes(19, withTag, this.bytes);
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive asn1Primitive) {
        if (!(asn1Primitive instanceof Asn1OctetString)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((Asn1OctetString) asn1Primitive).bytes);
    }

    @Override
    public final int hashCode() {
        return ByteUtils2.hashBytes(this.bytes);
    }

    @Override
    public final String toString() {
        return Strings.fromByteArray(this.bytes);
    }
}
