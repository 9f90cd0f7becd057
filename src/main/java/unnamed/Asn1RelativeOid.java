/*
 * Encodes a relative object identifier held as text, such as "5.300", into its content octets and
 * writes them under universal tag 13. Equality and hashing go by the text.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/** ASN.1 RELATIVE-OID (universal tag 13): dotted arcs, each written base 128. */
public class Asn1RelativeOid extends Asn1Primitive {
    public final String value;

    public Asn1RelativeOid(String value) {
        this.value = value;
    }

    public byte[] contents() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each arc becomes base-128 digits, most significant first, with the top bit set on every
        // digit but the last. 300 is 2*128+44, so it becomes 0x82 0x2C.
        for (String arc : value.split("\\.")) {
            long v = Long.parseLong(arc);
            // Ten bytes hold the at most ten seven-bit groups of a 64-bit long. The unsigned shift
            // ends the loop for negative values too.
            byte[] b = new byte[10];
            int p = 9;
            b[p] = (byte) (v & 127);
            while ((v >>>= 7) != 0) b[--p] = (byte) (v & 127 | 128);
            out.write(b, p, 10 - p);
        }
        return out.toByteArray();
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        // The contents are rebuilt on each call, as they are in encodeTo.
        return StreamEncoderHolder.computeSizeWithTag(contents().length, withTag);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTaggedBytes(13, withTag, contents());
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        return other instanceof Asn1RelativeOid && value.equals(((Asn1RelativeOid) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
