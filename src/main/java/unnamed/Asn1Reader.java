/*
 * Decodes the identifier and length octets of a BER/DER element from a stream, and turns the
 * contents of a definite-length element into a primitive object. A caller reads the tag byte,
 * passes it to readTagNumber to finish the tag number, then calls readLength. For a
 * definite-length primitive it hands the contents stream to createPrimitive. Only six universal
 * tags become objects here.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

/** Reads ASN.1 tag numbers and lengths, and builds primitives from definite-length contents. */
public final class Asn1Reader {
    public static int readTagNumber(InputStream in, int tag) throws IOException {
        // The low five bits hold the tag number. The value 31 marks the high-tag form, where the
        // number follows as base-128 bytes whose top bit says another byte comes. For 0x1F 0x81
        // 0x00 the loop gives 1, then 1 << 7 | 0 = 128.
        int tagNo = tag & 31;
        if (tagNo == 31) {
            tagNo = 0;
            int b;
            do {
                if ((b = in.read()) < 0) {
                    throw new EOFException("EOF found inside tag value.");
                }
                tagNo = tagNo << 7 | b & 127;
            } while ((b & 128) != 0);
        }
        return tagNo;
    }

    /** Gives -1 for an indefinite length; lengths of types that are not streamed may not pass limit. */
    public static int readLength(InputStream in, boolean streamed, int limit) throws IOException {
        int length = in.read();
        if (length < 0) {
            throw new EOFException("EOF found when length expected");
        }
        // 0x80 is the indefinite form. It returns before the limit check, so -1 is never rejected
        // here.
        if (length == 128) {
            return -1;
        }
        // Long form: the low seven bits count the length bytes, read big-endian, so 0x82 0x01 0x00
        // gives 256.
        if (length > 127) {
            int n = length & 127;
            if (n > 4) {
                throw new IOException("DER length more than 4 bytes: " + n);
            }
            for (length = 0; n > 0; n--) {
                int b = in.read();
                if (b < 0) {
                    throw new EOFException("EOF found reading length");
                }
                length = length << 8 | b;
            }
            // Four length bytes whose first byte has its top bit set shift into a negative int.
            if (length < 0) {
                throw new IOException("corrupted stream - negative length found");
            }
        }
        if (!streamed && length > limit) {
            throw new IOException("corrupted stream - out of bounds length found: " + length + " >= " + limit);
        }
        return length;
    }

    /** buffers[tagNo], when given, holds the last contents read for that tag. */
    public static Asn1Primitive createPrimitive(int tagNo, DefiniteLengthInputStream in, byte[][] buffers) throws IOException {
        // Reading the contents consumes the stream, and the same array is both cached and used
        // below.
        byte[] bytes = in.toByteArray();
        if (buffers != null && tagNo < buffers.length) {
            buffers[tagNo] = bytes;
        }
        switch (tagNo) {
            case 1:
                if (bytes.length != 1) {
                    throw new IllegalArgumentException("BOOLEAN value should have 1 byte in it");
                }
                // Any nonzero byte counts as true.
                return new Asn1Boolean(bytes[0] != 0);
            case 2:
                // Contents are read as two's complement, so {0xFF} gives -1 and {0x00, 0xFF} gives
                // 255. Empty contents make BigInteger throw NumberFormatException.
                return new Asn1Integer(new BigInteger(bytes));
            case 4:
                return new DerOctets(bytes);
            case 10:
                return new Asn1Enumerated(bytes);
            case 23:
                return new Asn1UtcTime(bytes);
            case 30:
                return new BMPString(bytes);
            default:
                // Every tag not listed above fails here.
                throw new IOException("unknown tag " + tagNo + " encountered");
        }
    }
}
