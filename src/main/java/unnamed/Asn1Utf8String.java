/*
 * Wraps a UTF-8 value as an ASN.1 primitive with tag 12. Equality, hashing, length and encoding
 * all go through the wrapped value and its bytes. No conversion is done, so the instance is its
 * own DER and DL form.
 */
package unnamed;

public final class Asn1Utf8String extends Asn1Primitive {
    public static final AsnType TYPE = new AsnType(Asn1Utf8String.class, 12);

    public final Utf8Value value;

    @Override
    public final boolean asn1Equals(Asn1Primitive other) {
        if (!(other instanceof Asn1Utf8String)) {
            return false;
        }
        return this.value.equalsValue(((Asn1Utf8String) other).value);
    }

    @Override
    public final int hashCode() {
        // Complements the hash of the raw bytes, so two values holding the same bytes hash
        // equally.
        return ~ByteUtils2.hashBytes(this.value.bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean z) {
        // The length is delegated to the value, which gets the same flag for whether the tag is
        // counted.
        return this.value.encodedLength(z);
    }

    @Override
    public final void encodeTo(StreamEncoderHolder outHolder, boolean withTag) {
        // Tag 12 is the one in TYPE; the tag is written before the content bytes.
        outHolder.writeTag(12, withTag);
        outHolder.writeTaggedBytes(12, false, this.value.bytes);
    }

    public Asn1Utf8String(Utf8Value value) {
        this.value = value;
    }

    @Override
    public final Asn1Primitive toDERObject() {
        // No DER normalising is needed for this string type, so both conversions return this same
        // instance.
        return this;
    }

    @Override
    public final Asn1Primitive toDLObject() {
        return this;
    }

    public final String getString() {
        return value.toString();
    }
}
