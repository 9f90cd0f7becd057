/*
 * Keeps the bytes of a UTCTime as given and writes them unchanged as the contents under universal
 * tag 23. Equality and hashing go by those bytes.
 */
package unnamed;

import java.util.Arrays;

import org.bouncycastle.util.Strings;

/** ASN.1 UTCTime (universal tag 23). */
public class Asn1UtcTime extends Asn1Primitive {
    public final byte[] bytes;

    public Asn1UtcTime(byte[] bytes) {
        this.bytes = bytes;
    }

    public String getTimeString() {
        return Strings.fromByteArray(bytes);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        // The length comes from the stored bytes alone; the time text is not parsed or checked
        // here.
        return StreamEncoderHolder.computeSizeWithTag(bytes.length, withTag);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTaggedBytes(23, withTag, bytes);
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        // Compares the raw text, so equal instants written differently do not match.
        return other instanceof Asn1UtcTime && Arrays.equals(bytes, ((Asn1UtcTime) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
