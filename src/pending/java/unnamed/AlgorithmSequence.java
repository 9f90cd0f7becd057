package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * ASN.1 sequence of three or four elements: a version, an optional object identifier, an algorithm
 * identifier and an octet payload.
 */
public final class AlgorithmSequence extends Asn1ObjectBase {
    public ASN1ObjectIdentifier optionalOid;
    public ResultData version;
    public OctetData payload;
    public AlgorithmIdentifier algorithm;

    /**
     * Returns null when the tagged object yields no sequence. Sizes other than 3 or 4 throw
     * IllegalArgumentException.
     */
    public static AlgorithmSequence parse(TaggedElement taggedObj) {
        SequenceElement seq = (SequenceElement) SequenceElement.TYPE.fromTagged(taggedObj, false);
        if (seq == null) {
            return null;
        }
        SequenceElement asn1 = SequenceElement.getInstance(seq);
        AlgorithmSequence instance = new AlgorithmSequence();
        if (asn1.size() > 4 || asn1.size() < 3) {
            throw new IllegalArgumentException(StringBuilderHelper.appendSize(asn1, new StringBuilder("Bad sequence size: ")));
        }
        instance.version = ResultData.getInstance(asn1.getObjectAt(0));
        // The object identifier is present only in the four-element form
        int start = asn1.size() == 4 ? 1 : 0;
        // Example: with 4 elements the identifier is at index 1, the algorithm at 2 and the
        // payload at 3. With 3 elements the algorithm is at 1 and the payload at 2, and
        // optionalOid stays null.
        if (asn1.size() == 4) {
            instance.optionalOid = ASN1ObjectIdentifier.getInstance(asn1.getObjectAt(start));
        }
        instance.algorithm = AlgorithmIdentifier.getInstance(asn1.getObjectAt(start + 1));
        instance.payload = OctetData.getInstance(asn1.getObjectAt(start + 2));
        return instance;
    }

    @Override
    public final PrimitiveElement toASN1Primitive() {
        EncodableVector dstV = new EncodableVector(4);
        dstV.add(this.version);
        ASN1ObjectIdentifier oid = this.optionalOid;
        // The identifier is written only when it is set, so a parsed three-element sequence is
        // encoded again with three elements.
        if (oid != null) {
            dstV.addElement(oid);
        }
        dstV.addElement(this.algorithm);
        dstV.add(this.payload);
        DefiniteSequence sequence = new DefiniteSequence(dstV, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
