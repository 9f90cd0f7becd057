/*
 * Holds three byte arrays p, q and g, a version that both constructors set to 0, and an optional
 * seed. They are encoded as a DER SEQUENCE in that order, with the seed appended only when
 * present.
 */
package unnamed;

public final class DhParameterSequence extends Asn1ObjectBase {

    public byte[]   p;
    public byte[]   q;
    public byte[]   g;
    public int version;
    public DomainValidationParams seed;

    public DhParameterSequence() {
        version = 0;
    }

    public DhParameterSequence(byte[] p, byte[] q, byte[] g, DomainValidationParams seed) {
        this.version = 0;
        this.p = p;
        this.q = q;
        this.g = g;
        this.seed = seed;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector v = new EncodableVector((byte) 0, 0);

        v.addElement(new Asn1Integer(version));
        v.addElement(new DerOctets(p, 0));
        v.addElement(new DerOctets(q, 0));
        v.addElement(new DerOctets(g, 0));

        DomainValidationParams t = this.seed;

        // Without a seed the sequence has four elements, and with one it has five. The seed is
        // re-wrapped from its content rather than added as the same object.
        if (t != null) {
            v.addElement(new DomainValidationParams(t.content));
        }

        DerSequence seq = new DerSequence(v, 0);
        seq.cachedLength = -1;
        return seq;
    }
}
