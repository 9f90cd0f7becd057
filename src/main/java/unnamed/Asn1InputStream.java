/*
 * Parses one DER object per readObject call: the tag octets, then a definite length, then the
 * contents, which are read whole. The contents become an integer, an octet string, a sequence or a
 * tagged wrapper. Constructed contents are parsed recursively through readAll, using a fresh
 * stream over just those bytes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;

/** Reads DER-encoded objects one after another from a byte array; readObject gives null at the end. */
public class Asn1InputStream extends ByteArrayInputStream {
    public Asn1InputStream(byte[] data) {
        super(data);
    }

    public Asn1Primitive readObject() throws IOException {
        int tag = read();
        if (tag < 0) {
            return null;
        }
        // The low five bits are the tag number. A value of 31 means the number continues in
        // base-128 octets, where a set top bit marks another octet; for example, 0x1F 0x81 0x01
        // gives 129.
        int tagNo = tag & 31;
        if (tagNo == 31) {
            tagNo = 0;
            int b;
            do {
                if ((b = read()) < 0) {
                    throw new EOFException("EOF found inside tag value.");
                }
                tagNo = tagNo << 7 | b & 127;
            } while ((b & 128) != 0);
        }
        int length = read();
        // In the long form the low bits count the length octets, from 1 to 4; for example, 0x82
        // 0x01 0x00 gives 256. Reading past the end returns -1, which leaves length negative.
        if (length > 127) {
            int n = length & 127;
            if (n == 0 || n > 4) {
                throw new IOException("invalid length octets: " + n);
            }
            for (length = 0; n > 0; n--) {
                length = length << 8 | read();
            }
        }
        // Rejects a length beyond the bytes left, so the read below always fills contents.
        if (length < 0 || length > available()) {
            throw new EOFException("corrupted stream - out of bounds length found: " + length);
        }
        byte[] contents = new byte[length];
        read(contents, 0, length);
        if ((tag & 192) != 0) {
            // tagged: primitive contents are kept as octets (implicit); constructed ones are parsed
            if ((tag & 32) == 0) {
                return new DerTaggedObjectWrapper(4, tag & 192, tagNo, new DerOctets(contents));
            }
            EncodableVector v = readAll(contents);
            // A single inner object is wrapped directly; zero or several inner objects are wrapped
            // together as one sequence.
            return v.size() == 1 ? new DerTaggedObjectWrapper(3, tag & 192, tagNo, v.get(0))
                : new DerTaggedObjectWrapper(4, tag & 192, tagNo, new DerSequence(v));
        }
        switch (tagNo) {
            case 2:
                return new Asn1Integer(new BigInteger(contents));
            case 4:
                return new DerOctets(contents);
            case 16:
                return new DerSequence(readAll(contents));
            default:
                throw new IOException("unknown tag " + tagNo + " encountered");
        }
    }

    public static EncodableVector readAll(byte[] contents) throws IOException {
        Asn1InputStream in = new Asn1InputStream(contents);
        EncodableVector v = new EncodableVector(10);
        for (Asn1Primitive p; (p = in.readObject()) != null; ) {
            v.addElement(p);
        }
        return v;
    }
}
