/*
 * ASN.1 value holding two byte arrays. It is encoded as a SEQUENCE of two OCTET STRINGs and can be
 * parsed back from any object that converts to a sequence.
 */
package unnamed;


public final class ByteArrayPairSequence extends Asn1ObjectBase {

    public byte[] firstBytes;
    public byte[] secondBytes;

    public ByteArrayPairSequence() {
    }

    /**
     * Returns the argument unchanged if it already has this type, and null for null. Otherwise it
     * reads elements 0 and 1 as octet strings and ignores any later elements. A sequence with
     * fewer than two elements fails inside getObjectAt.
     */
    public static ByteArrayPairSequence getInstance(Asn1Encodable obj) {
        if (obj instanceof ByteArrayPairSequence) {
            return (ByteArrayPairSequence) obj;
        }

        if (obj != null) {
            Asn1Sequence sequence = Asn1Sequence.getInstance(obj);

            ByteArrayPairSequence instance = new ByteArrayPairSequence();

            instance.firstBytes = ByteUtils2.cloneBytes(
                Asn1OctetStringHolder.getInstance(sequence.getObjectAt(0)).octets);
            instance.secondBytes = ByteUtils2.cloneBytes(
                Asn1OctetStringHolder.getInstance(sequence.getObjectAt(1)).octets);

            return instance;
        }

        return null;
    }

    /**
     * Stores both arrays by reference, so later changes made by the caller show up in the
     * encoding.
     */
    public ByteArrayPairSequence(byte[] first, byte[] second) {
        this.firstBytes = first;
        this.secondBytes = second;
    }

    @Override
    public Asn1Primitive toASN1Primitive() {
        EncodableVector encodableVector = new EncodableVector((byte) 0, 0);

        encodableVector.addElement(new DerOctets(firstBytes, 0));
        encodableVector.addElement(new DerOctets(secondBytes, 0));

        DerSequence sequence = new DerSequence(encodableVector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
