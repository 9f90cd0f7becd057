/*
 * Writes a GraphicString's body under tag 7 instead of tag 25, so its encoded length is the same
 * as the inner string's.
 */
package unnamed;

/** ASN.1 ObjectDescriptor (universal tag 7): a GraphicString under its own tag. */
public class Asn1ObjectDescriptor extends Asn1Primitive {
    public final Asn1GraphicString value;

    public Asn1ObjectDescriptor(Asn1GraphicString value) {
        this.value = value;
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        return value.encodedLength(withTag);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTag(7, withTag);
        // Passing false leaves out the inner string's own tag 25, which would otherwise be written
        // right after tag 7.
        value.encodeTo(out, false);
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        return other instanceof Asn1ObjectDescriptor && value.asn1Equals(((Asn1ObjectDescriptor) other).value);
    }

    @Override
    public int hashCode() {
        // Inverted so that a descriptor and its bare GraphicString hash differently.
        return ~value.hashCode();
    }
}
