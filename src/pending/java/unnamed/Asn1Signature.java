/*
 * Encodes a header, the data bytes wrapped in DerOctets and an integer value as a DER sequence,
 * leaving out the value when it equals one.
 */
package unnamed;

import java.math.BigInteger;

public final class Asn1Signature extends Asn1ObjectBase {
    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public AlgorithmParams header;
    public byte[] data;
    public BigInteger value;

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector vector = new EncodableVector(3);
        vector.addElement(this.header);
        vector.addElement(new DerOctets(this.data, 0));
        // A value of one is the default and is left out of the encoding.
        if (!this.value.equals(ONE)) {
            vector.addElement(new Asn1Integer(this.value));
        }
        DerSequence sequence = new DerSequence(vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
