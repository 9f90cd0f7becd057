/*
 * Keeps the elements of an ASN.1 SET and, when sorting is asked for or there are fewer than two,
 * an ordered view by DER bytes. The static sorter serves both the constructor and equality.
 * Equality sorts cloned arrays when no ordered view exists, so sets holding the same members in
 * any order compare equal.
 */
package unnamed;

import java.util.Arrays;

/** ASN.1 SET. encoding holds the elements in DER order once they are sorted. */
public abstract class ConstructedSequenceBase extends Asn1Primitive {
    public final Asn1Encodable[] elements;
    public Asn1Encodable[] encoding;

    public ConstructedSequenceBase() {
        this(false, EncodableVector.EMPTY);
    }

    public ConstructedSequenceBase(Asn1Encodable element) {
        this(false, new Asn1Encodable[]{element});
    }

    public ConstructedSequenceBase(EncodableVector vector, boolean doSort) {
        this(doSort, vector.copyElements());
    }

    public ConstructedSequenceBase(Asn1Encodable[] elements) {
        this(true, elements);
    }

    public ConstructedSequenceBase(boolean doSort, Asn1Encodable[] elements) {
        // Sorting reorders this clone in place, so once sorted, elements and encoding are the same
        // array.
        this.elements = elements.clone();
        // Zero or one element is already in order, so encoding is filled even without doSort.
        if (doSort || elements.length < 2) {
            encoding = sorted(this.elements);
        }
    }

    /** Sorts in place by the unsigned bytes of each DER encoding. */
    public static Asn1Encodable[] sorted(Asn1Encodable[] elements) {
        Arrays.sort(elements, (a, b) -> {
            byte[] x = a.toASN1Primitive().getEncoded("DER"), y = b.toASN1Primitive().getEncoded("DER");
            for (int i = 0; i < Math.min(x.length, y.length); i++) {
                // Masking with 255 compares unsigned, so 0x80 sorts after 0x7F rather than before
                // it.
                if (x[i] != y[i]) return (x[i] & 255) - (y[i] & 255);
            }
            // On an equal prefix the shorter encoding comes first, e.g. bytes 01 before 01 00.
            return x.length - y.length;
        });
        return elements;
    }

    @Override
    public boolean isConstructed() {
        return true;
    }

    @Override
    public int hashCode() {
        // Summing element hashes ignores order, in step with asn1Equals comparing sorted views.
        int h = elements.length;
        for (Asn1Encodable e : elements) h += e.toASN1Primitive().hashCode();
        return h;
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        if (!(other instanceof ConstructedSequenceBase) || ((ConstructedSequenceBase) other).elements.length != elements.length) {
            return false;
        }
        // Sorting a clone leaves this set's elements in their given order.
        Asn1Encodable[] a = encoding != null ? encoding : sorted(elements.clone());
        ConstructedSequenceBase o = (ConstructedSequenceBase) other;
        Asn1Encodable[] b = o.encoding != null ? o.encoding : sorted(o.elements.clone());
        for (int i = 0; i < a.length; i++) {
            if (!a[i].toASN1Primitive().equalsPrimitive(b[i].toASN1Primitive())) return false;
        }
        return true;
    }
}
