/*
 * ASN.1 SEQUENCE of an AlgorithmAndBitString header and an inner sequence of Certificate2 items.
 * It is either parsed from an Asn1Sequence or built from parts, and encoded back in the same
 * two-element shape.
 */
package unnamed;

public final class PairedArraySequence extends Asn1ObjectBase {
    public final AlgorithmAndBitString header;
    public final Certificate2[] items;

    public PairedArraySequence(Asn1Sequence obj) {
        // Element 0 is the header and element 1 the item sequence; any further elements are
        // ignored.
        this.header = AlgorithmAndBitString.getInstance(obj.getObjectAt(0));
        Asn1Sequence seq = Asn1Sequence.getInstance(obj.getObjectAt(1));
        this.items = new Certificate2[seq.size()];

        for (int i = 0; i != this.items.length; i++) {
            this.items[i] = Certificate2.fromObject(seq.getObjectAt(i));
        }
    }

    /**
     * An existing instance is returned as is, any other non-null value is parsed as a sequence,
     * and null maps to null.
     */
    public static PairedArraySequence fromObject(Object obj) {
        if (obj instanceof PairedArraySequence) {
            return (PairedArraySequence) obj;
        }

        if (obj != null) {
            return new PairedArraySequence(Asn1Sequence.getInstance(obj));
        }

        return null;
    }

    public PairedArraySequence(AlgorithmAndBitString header, Certificate2[] items) {
        this.header = header;
        // The array is copied, so later changes to the caller's array do not reach this object;
        // the items themselves are shared.
        this.items = new Certificate2[items.length];
        System.arraycopy(items, 0, this.items, 0, items.length);
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector v = new EncodableVector(2);
        v.addElement(header);
        v.addElement(new DerSequence(items));

        DerSequence seq = new DerSequence(v, 0);
        seq.cachedLength = -1;
        return seq;
    }
}
