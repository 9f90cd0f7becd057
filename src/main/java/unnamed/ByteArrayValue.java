/*
 * ASN.1 primitive that wraps raw bytes and encodes them under tag 26 as a non-constructed value.
 * Equality compares byte content, the hash is taken over the bytes, and both getString and
 * toString decode the same bytes with Bouncy Castle Strings.
 */
package unnamed;

import java.util.Arrays;

import org.bouncycastle.util.Strings;

public final class ByteArrayValue extends Asn1Primitive implements Encodable {
    public static final AsnType TYPE = new AsnType(ByteArrayValue.class, 26);
    /**
     * The constructor stores the caller's array as given, so later changes to it alter equality,
     * the hash and the encoding.
     */
    public final byte[] value;

    public ByteArrayValue(byte[] bArr) {
        this.value = bArr;
    }

    @Override
    public final String getString() {
        return Strings.fromByteArray(this.value);
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive asn1Primitive) {
        if (!(asn1Primitive instanceof ByteArrayValue)) {
            return false;
        }
        return Arrays.equals(this.value, ((ByteArrayValue) asn1Primitive).value);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean z) {
        // The z flag is passed on to the size helper, which uses it to include or leave out the
        // tag bytes.
        return StreamEncoderHolder.computeSizeWithTag(this.value.length, z);
    }

    @Override
    public final void encodeTo(StreamEncoderHolder streamEncoderHolder, boolean z) {
        // The same tag number and the same flag are used here as for the length, so the computed
        // size matches the bytes written.
        streamEncoderHolder.writeTaggedBytes(26, z, this.value);
    }

    @Override
    public final int hashCode() {
        return ByteUtils2.hashBytes(this.value);
    }

    @Override
    public final String toString() {
        return Strings.fromByteArray(this.value);
    }
}
