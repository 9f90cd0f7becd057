/*
 * Holds version, key length, three byte arrays and an AlgorithmIdentifier, and encodes them as a
 * DER SEQUENCE in that order. decodeFiniteField reads pBytes as a field polynomial packed in a
 * 4-byte int and returns it with its degree only if it passes the coprimality checks below.
 */
package unnamed;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class FiniteFieldParams extends Asn1ObjectBase {
    
    public int version;
    public int keyLength;
    public byte[] pBytes;
    public byte[] qBytes;
    public byte[] gBytes;
    public AlgorithmIdentifier algorithm;

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector v = new EncodableVector((byte) 0, 0);
        v.addElement(new Asn1Integer(version));
        v.addElement(new Asn1Integer(keyLength));
        v.addElement(new DerOctets(pBytes, 0));
        v.addElement(new DerOctets(qBytes, 0));
        v.addElement(new DerOctets(gBytes, 0));
        v.addElement(algorithm);

        DerSequence seq = new DerSequence(v, 0);
        seq.cachedLength = -1;
        return seq;
    }

    public final GF2mField decodeFiniteField() {
        byte[] mPoly = this.pBytes;
        GF2mField gf2m = new GF2mField();
        gf2m.degree = 0;
        // Any length other than exactly four bytes is rejected before anything is read.
        if (mPoly.length != 4) {
            throw new IllegalArgumentException("byte array is not an encoded finite field");
        }
        // Byte 0 is the lowest byte, so the bytes {0x0B, 0, 0, 0} give the polynomial 0x0B.
        gf2m.polynomial = (mPoly[3] & 255) << 24;
        gf2m.polynomial |= (mPoly[2] & 255) << 16;
        gf2m.polynomial |= (mPoly[1] & 255) << 8;
        gf2m.polynomial |= mPoly[0] & 255;
        // A zero polynomial is rejected.
        if (gf2m.polynomial != 0) {
            // The checks run for passes 1 through degree/2. Example: 0x0B has degree 3, so one
            // pass runs. square becomes 4, g = 4 ^ 2 = 6, and the remainder chain 6, 0x0B, 6, 1
            // ends with g equal to 1, so the polynomial is accepted with degree 3.
            int halfDegree = PageTracker.degree(gf2m.polynomial) >>> 1;
            int square = 2;
            for (int i = 0; i < halfDegree; i++) {
                square = PageTracker.multiplyMod(square, square, gf2m.polynomial);
                // gcd of (square ^ 2) and the polynomial must be 1
                int g = square ^ 2;
                int v;
                for (int m = gf2m.polynomial; m != 0; m = v) {
                    v = PageTracker.remainder(g, m);
                    g = m;
                }
                if (g != 1) {
                    throw new IllegalArgumentException("byte array is not an encoded finite field");
                }
            }
            gf2m.degree = PageTracker.degree(gf2m.polynomial);
            return gf2m;
        } else {
            throw new IllegalArgumentException("byte array is not an encoded finite field");
        }
    }
}
