/*
 * ASN.1 object that pairs an octet string with an integer defaulting to 12. getInstance reads a
 * sequence whose first element holds the octets and whose optional second element holds the
 * integer. toASN1Primitive writes them back and leaves the integer out when it equals 12, so the
 * default survives a round trip.
 */
package unnamed;

public final class EncryptedContainer extends Asn1ObjectBase {
    public int value;

    public byte[] data;

    public static EncryptedContainer getInstance(Object obj) {
        if (obj instanceof EncryptedContainer) {
            return (EncryptedContainer) obj;
        } else if (obj != null) {
            Asn1Sequence instance = Asn1Sequence.getInstance(obj);
            EncryptedContainer setting = new EncryptedContainer();
            Asn1OctetStringHolder octetString = Asn1OctetStringHolder.getInstance(instance.getObjectAt(0));
            setting.data = octetString.octets;
            // A one-element sequence gives 12, and only a two-element sequence reads the integer.
            setting.value = instance.size() == 2 ? Asn1Integer.getInstance(instance.getObjectAt(1)).intValueExact() : 12;
            return setting;
        } else {
            return null;
        }
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector vector = new EncodableVector(2);
        vector.addElement(new DerOctets(this.data, 0));
        int value = this.value;
        // For example, value 12 encodes as the octets alone, while value 20 adds a second element.
        if (value != 12) {
            vector.addElement(new Asn1Integer(value));
        }

        DerSequence sequence = new DerSequence(vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }

    public EncryptedContainer(byte[] data, int value) {
        this.data = ByteUtils2.copyBytes(data);
        this.value = value;
    }

    public EncryptedContainer() {
    }
}
