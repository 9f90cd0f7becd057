/*
 * An ASN.1 structure made of a header, an algorithm identifier and a bit-string payload. It is
 * decoded from a three-element sequence and encoded back as a sequence in the same order.
 */
package unnamed;

import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class EncryptedKeyInfo extends Asn1ObjectBase {
    public final AlgorithmIdentifier algorithm;
    public final BitStringValue payload;
    public final HeaderObject header;

    public EncryptedKeyInfo(SequenceObject sequenceObject) {
        // Any other element count is rejected, and elements are read by position, so their order
        // matters.
        if (sequenceObject.size() != 3) {
            throw new IllegalArgumentException("unknown sequence");
        }
        this.header = HeaderObject.getInstance(sequenceObject.getObjectAt(0));
        this.algorithm = AlgorithmIdentifier.getInstance(sequenceObject.getObjectAt(1));
        this.payload = BitStringValue.getInstance(sequenceObject.getObjectAt(2));
    }

    @Override
    public final PrimitiveObject toASN1Primitive() {
        // Adds the fields in the same order the sequence constructor reads them, so that encoding
        // and decoding round-trip.
        EncodableVector vector = new EncodableVector((byte) 0, 0);
        vector.addElement(this.header);
        vector.addElement(this.algorithm);
        vector.addElement(this.payload);
        EncodedSequence sequence = new EncodedSequence(vector, 0);
        sequence.encodedLength = -1;
        return sequence;
    }

    public EncryptedKeyInfo(HeaderObject headerObject, AlgorithmIdentifier encryptionAlg, byte[] data) {
        this.header = headerObject;
        this.algorithm = encryptionAlg;
        this.payload = new DERBitString(data, 0, 0);
    }
}
