/*
 * Parses and builds an ASN.1 sequence holding an algorithm, an integer public key and optional
 * parameters. fromSequence reads them by position from a tagged object. toASN1Primitive writes
 * them back in the same order, leaving out the parameters when they are null.
 */
package unnamed;

public final class PublicKeyInfo extends Asn1ObjectBase {
    public b51 algorithm;
    public Asn1Integer publicKey;
    public dirStackView parameters;

    public static PublicKeyInfo fromSequence(Asn1TaggedObject object, boolean isExplicit) {
        Asn1Sequence sequence = (Asn1Sequence) Asn1Sequence.TYPE.fromTagged(object, isExplicit);
        // Returns null rather than throwing when the tagged object yields no sequence.
        if (sequence == null) {
            return null;
        }
        Asn1Sequence seq = Asn1Sequence.getInstance(sequence);
        PublicKeyInfo result = new PublicKeyInfo();
        // Only two or three elements are accepted; the message appends the actual size.
        if (seq.size() != 2 && seq.size() != 3) {
            throw new IllegalArgumentException(StringBuilderHelper.appendSize(seq, new StringBuilder("Bad sequence size: ")));
        }

        result.algorithm = b51.i(seq.getObjectAt(0));

        result.publicKey = Asn1Integer.getInstance(seq.getObjectAt(1));
        if (seq.size() == 3) {
            // The parameters stay null for a two-element sequence, which later makes
            // toASN1Primitive emit two elements.
            result.parameters = dirStackView.getInstance(seq.getObjectAt(2));
        }

        return result;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        a0 vector = new a0(3);
        vector.b(this.algorithm);
        vector.b(this.publicKey);
        if (this.parameters != null) {
            vector.b(this.parameters);
        }

        DerSequence seq = new DerSequence(vector, 0);
        seq.cachedLength = -1;
        return seq;
    }
}
