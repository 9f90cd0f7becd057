/*
 * Pairs an AlgorithmIdentifier with a public-key octet-string holder as a two-element ASN.1
 * sequence. getInstance reads the two elements in order from any object Asn1Sequence.getInstance
 * accepts, and toASN1Primitive writes them back in that same order.
 */
package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class AlgorithmAndBitString extends Asn1ObjectBase {
    public AlgorithmIdentifier algorithm;
    public Asn1OctetStringHolder publicKey;

    public AlgorithmAndBitString() {
    }

    public AlgorithmAndBitString(AlgorithmIdentifier algorithm, byte[] publicKey) {
        this.algorithm = algorithm;
        // The key bytes pass through ByteArrayUtil.cloneBytes and are wrapped in a DerOctets
        // holder.
        this.publicKey = new DerOctets(ByteArrayUtil.cloneBytes(publicKey), 0);
    }

    public static AlgorithmAndBitString getInstance(Object obj) {
        // An object that already has this type is returned as is; null yields null.
        if (obj instanceof AlgorithmAndBitString) {
            return (AlgorithmAndBitString) obj;
        }
        if (obj != null) {
            Asn1Sequence seq = Asn1Sequence.getInstance(obj);
            AlgorithmAndBitString algorithmAndBitString = new AlgorithmAndBitString();
            // Only the first two elements are read, as algorithm then key; any further elements
            // are ignored.
            Enumeration e = seq.getObjects();
            algorithmAndBitString.algorithm = AlgorithmIdentifier.getInstance(e.nextElement());
            algorithmAndBitString.publicKey = Asn1OctetStringHolder.getInstance(e.nextElement());
            return algorithmAndBitString;
        }
        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector v = new EncodableVector(2);
        v.addElement(this.algorithm);
        v.addElement(this.publicKey);
        DerSequence sequence = new DerSequence(v, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
