package unnamed;

import java.util.Arrays;

/** Growable list of ASN.1 elements, the contents of a sequence being built. */
public final class EncodableVector {
    public static final Asn1Encodable[] EMPTY = new Asn1Encodable[0];
    public Asn1Encodable[] elements;
    public int count;

    public EncodableVector(int capacity) {
        elements = capacity == 0 ? EMPTY : new Asn1Encodable[capacity];
    }

    // (byte, int) is the decompiled default constructor: default capacity
    public EncodableVector(byte b, int i) {
        this(10);
    }

    public void addElement(Asn1Encodable element) {
        if (count == elements.length) {
            elements = Arrays.copyOf(elements, Math.max(4, count * 2));
        }
        elements[count++] = element;
    }

    public Asn1Encodable get(int i) {
        if (i >= count) {
            throw new ArrayIndexOutOfBoundsException(i + " >= " + count);
        }
        return elements[i];
    }

    public int size() {
        return count;
    }

    public Asn1Encodable[] copyElements() {
        return count == 0 ? EMPTY : Arrays.copyOf(elements, count);
    }

    /** Adds a Bouncy Castle element, read back from its DER encoding. */
    public void addElement(org.bouncycastle.asn1.ASN1Encodable element) {
        try {
            addElement(Asn1Primitive.fromByteArray(element.toASN1Primitive().getEncoded("DER")));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
