/*
 * Models a two-element ASN.1 sequence: an octet string followed by an integer. getInstance reads
 * that layout back from an object, and toASN1Primitive writes the same two fields, in the same
 * order, as a DER sequence.
 */
package unnamed;

public final class KeyInfoHolder2 extends Asn1ObjectBase {
    public Asn1OctetStringHolder data;
    public Asn1Integer version;

    public KeyInfoHolder2(byte[] bArr, int i) {
        this.data = new DerOctets(bArr, 0);
        this.version = new Asn1Integer(i);
    }

    /**
     * An existing KeyInfoHolder2 is returned as is, null gives null, and any other object is
     * parsed as a sequence. If element 0 is not an Asn1OctetStringHolder, the cast throws.
     */
    public static KeyInfoHolder2 getInstance(Object obj) {
        if (obj instanceof KeyInfoHolder2) {
            return (KeyInfoHolder2) obj;
        }
        if (obj != null) {
            Asn1Sequence sequence = Asn1Sequence.getInstance(obj);
            KeyInfoHolder2 keyInfoHolder2 = new KeyInfoHolder2();
            keyInfoHolder2.data = (Asn1OctetStringHolder) sequence.getObjectAt(0);
            keyInfoHolder2.version = Asn1Integer.getInstance(sequence.getObjectAt(1));
            return keyInfoHolder2;
        }
        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector vector = new EncodableVector(2);
        vector.addElement(this.data);
        vector.addElement(this.version);
        DerSequence sequence = new DerSequence(vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }

    public KeyInfoHolder2() {
    }
}
