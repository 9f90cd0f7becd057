/*
 * Maps an ASN.1 SEQUENCE of exactly two INTEGERs to a pair of BigIntegers and back, keeping their
 * order.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

public final class BigIntegerPair extends Asn1ObjectBase {
    public BigInteger first;
    public BigInteger second;

    public BigIntegerPair(BigInteger first, BigInteger second) {
        this.first = first;
        this.second = second;
    }

    /**
     * A null input gives null. Any sequence whose size is not 2 throws IllegalArgumentException
     * with the size in the message, and a non-INTEGER element fails in Asn1Integer.getInstance.
     */
    public static BigIntegerPair getInstance(Asn1Primitive fromObject) {
        if (fromObject != null) {
            Asn1Sequence seq = Asn1Sequence.getInstance(fromObject);
            BigIntegerPair result = new BigIntegerPair();

            int size = seq.size();
            if (size != 2) {
                throw new IllegalArgumentException(StringBuilderHelper.appendSize(seq, new StringBuilder("Bad sequence size: ")));
            }

            Enumeration<?> seqEnum = seq.getObjects();
            Object firstElement = seqEnum.nextElement();
            result.first = Asn1Integer.getInstance(firstElement).getValue();
            Object secondElement = seqEnum.nextElement();
            result.second = Asn1Integer.getInstance(secondElement).getValue();

            return result;
        }
        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        // Encodes first then second, the same order getInstance reads them in.
        EncodableVector vector = new EncodableVector(2);
        vector.addElement(new Asn1Integer(this.first));
        vector.addElement(new Asn1Integer(this.second));
        DerSequence sequence = new DerSequence(vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }

    public BigIntegerPair() {}
}
