/*
 * Stores an INTEGER as the minimal two's-complement bytes from BigInteger, so both constructors
 * give the same bytes for the same number and byte equality means value equality. TYPE rebuilds an
 * integer from the octets of an implicitly tagged object, and getInstance converts loose input.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Arrays;

/** ASN.1 INTEGER: tag 2, contents the two's-complement big-endian bytes. */
public class Asn1Integer extends Asn1Primitive {
    public static final AsnType TYPE = new AsnType(Asn1Integer.class, 2) {
        @Override
        public Asn1Primitive fromImplicitPrimitive(Asn1OctetStringHolder contents) {
            // Empty octets make BigInteger throw NumberFormatException.
            return new Asn1Integer(new BigInteger(contents.octets));
        }
    };
    public final byte[] bytes;

    public Asn1Integer(long value) {
        // For example, 5 gives {0x05}, 128 gives {0x00, 0x80} and -1 gives {0xFF}.
        bytes = BigInteger.valueOf(value).toByteArray();
    }

    public Asn1Integer(BigInteger value) {
        bytes = value.toByteArray();
    }

    /**
     * Null passes through unchanged. A byte array that parses as another type throws
     * ClassCastException, and any other object throws IllegalArgumentException.
     */
    public static Asn1Integer getInstance(Object obj) {
        if (obj == null || obj instanceof Asn1Integer) {
            return (Asn1Integer) obj;
        }
        if (obj instanceof Asn1Encodable && ((Asn1Encodable) obj).toASN1Primitive() instanceof Asn1Integer) {
            return (Asn1Integer) ((Asn1Encodable) obj).toASN1Primitive();
        }
        if (obj instanceof byte[]) {
            return (Asn1Integer) fromByteArray((byte[]) obj);
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public BigInteger getValue() {
        return new BigInteger(bytes);
    }

    public int intValueExact() {
        // Throws ArithmeticException when the value is outside int range, such as 2^31.
        return getValue().intValueExact();
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        return StreamEncoderHolder.computeSizeWithTag(bytes.length, withTag);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTaggedBytes(2, withTag, bytes);
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        return other instanceof Asn1Integer && Arrays.equals(bytes, ((Asn1Integer) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return getValue().toString();
    }
}
