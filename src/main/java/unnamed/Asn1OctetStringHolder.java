/*
 * Base for OCTET STRING values: holds the octets as given, writes them under tag 4, and
 * getInstance converts loose input into this type. Equality and hash compare octet contents, so
 * two holders with the same bytes match whatever their subclass.
 */
package unnamed;

import java.util.Arrays;

/** ASN.1 OCTET STRING: tag 4, contents the octets as they are. */
public abstract class Asn1OctetStringHolder extends Asn1Primitive {
    public static final AsnType TYPE = new AsnType(Asn1OctetStringHolder.class, 4);
    public final byte[] octets;

    public Asn1OctetStringHolder(byte[] octets) {
        this.octets = octets;
    }

    /**
     * Null comes back as null, and an Asn1Encodable whose primitive is an octet string is
     * unwrapped. A byte array is parsed and cast, which throws ClassCastException if it holds
     * another type. Anything else gives IllegalArgumentException.
     */
    public static Asn1OctetStringHolder getInstance(Object obj) {
        if (obj == null || obj instanceof Asn1OctetStringHolder) {
            return (Asn1OctetStringHolder) obj;
        }
        if (obj instanceof Asn1Encodable && ((Asn1Encodable) obj).toASN1Primitive() instanceof Asn1OctetStringHolder) {
            return (Asn1OctetStringHolder) ((Asn1Encodable) obj).toASN1Primitive();
        }
        if (obj instanceof byte[]) {
            return (Asn1OctetStringHolder) fromByteArray((byte[]) obj);
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        return StreamEncoderHolder.computeSizeWithTag(octets.length, withTag);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTaggedBytes(4, withTag, octets);
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        return other instanceof Asn1OctetStringHolder && Arrays.equals(octets, ((Asn1OctetStringHolder) other).octets);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(octets);
    }
}
