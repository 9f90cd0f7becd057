/*
 * Holds the elements of an ASN.1 SEQUENCE in order, and compares, hashes and converts them element
 * by element through each element's primitive form. Instances come from the constructors or from
 * getInstance. getInstance accepts a sequence, any encodable whose primitive is a sequence, or
 * encoded bytes; the tagged form goes through TYPE. getSegments and getContentBytes view the same
 * elements as bit strings or as octet strings.
 */
package unnamed;

import java.util.Enumeration;

/** ASN.1 SEQUENCE: an ordered list of elements. */
public abstract class Asn1Sequence extends Asn1Primitive {
    /**
     * Universal tag 16, used when reading a sequence out of a tagged object.
     */
    public static final AsnType TYPE = new AsnType(Asn1Sequence.class, 16);
    public final Asn1Encodable[] elements;

    public Asn1Sequence() {
        elements = EncodableVector.EMPTY;
    }

    public Asn1Sequence(Asn1Encodable element) {
        elements = new Asn1Encodable[]{element};
    }

    public Asn1Sequence(EncodableVector vector) {
        elements = vector.copyElements();
    }

    public Asn1Sequence(Asn1Encodable[] elements) {
        // The array is cloned, so later changes to the caller's array do not reach the sequence.
        this.elements = elements.clone();
    }

    // the int is the decompiled constructor marker
    public Asn1Sequence(Asn1Encodable[] elements, int i) {
        this(elements);
    }

    public static Asn1Sequence getInstance(Object obj) {
        // A null argument comes back as null rather than failing.
        if (obj == null || obj instanceof Asn1Sequence) {
            return (Asn1Sequence) obj;
        }
        if (obj instanceof Asn1Encodable) {
            Asn1Primitive p = ((Asn1Encodable) obj).toASN1Primitive();
            if (p instanceof Asn1Sequence) {
                return (Asn1Sequence) p;
            }
        } else if (obj instanceof byte[]) {
            // Parsed bytes that hold something other than a sequence fail here with
            // ClassCastException.
            return (Asn1Sequence) fromByteArray((byte[]) obj);
        }
        // Also reached for an encodable whose primitive is not a sequence.
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    public static Asn1Sequence getInstance(Asn1TaggedObject tagged, boolean explicit) {
        return (Asn1Sequence) TYPE.fromTagged(tagged, explicit);
    }

    public int size() {
        return elements.length;
    }

    public Asn1Encodable getObjectAt(int i) {
        return elements[i];
    }

    public Enumeration getObjects() {
        return new SequenceElementEnumeration(this);
    }

    @Override
    public boolean isConstructed() {
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from the element count and folds in each element's primitive hash as h *
        // 257 XOR hash, so order matters. Two elements with hashes a and b give ((2 * 257) ^ a) *
        // 257 ^ b.
        int h = elements.length;
        for (Asn1Encodable e : elements) {
            h = h * 257 ^ e.toASN1Primitive().hashCode();
        }
        return h;
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        // Sequences of different size never match; otherwise elements are compared pairwise in
        // order.
        if (!(other instanceof Asn1Sequence) || ((Asn1Sequence) other).size() != elements.length) {
            return false;
        }
        for (int i = 0; i < elements.length; i++) {
            if (!elements[i].toASN1Primitive().equalsPrimitive(((Asn1Sequence) other).elements[i].toASN1Primitive())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Asn1Primitive toDERObject() {
        return new DerSequence(elements);
    }

    /** The elements as bit strings; each must be one. */
    public BitStringBase[] getSegments() {
        BitStringBase[] segments = new BitStringBase[elements.length];
        for (int i = 0; i < segments.length; i++) {
            // An element that is not a bit string makes this cast throw ClassCastException.
            segments[i] = (BitStringBase) elements[i].toASN1Primitive();
        }
        return segments;
    }

    /** The elements as octet strings; each must be one. */
    public Asn1OctetStringHolder[] getContentBytes() {
        Asn1OctetStringHolder[] parts = new Asn1OctetStringHolder[elements.length];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = Asn1OctetStringHolder.getInstance(elements[i]);
        }
        return parts;
    }
}
