/*
 * Certificate policy information as an ASN.1 structure: a required policy OID followed by an
 * optional sequence of qualifiers. getInstance parses it from a sequence, toASN1Primitive writes
 * it back as a DER sequence in the same order, and toString lists the qualifiers.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class PolicyInformation extends Asn1ObjectBase {

    public ASN1ObjectIdentifier policyIdentifier;
    public Asn1Sequence policyQualifiers;

    public static PolicyInformation getInstance(Object obj) {
        // Null and existing instances are returned unchanged. Anything else must convert to a
        // sequence of one or two elements, or an IllegalArgumentException is thrown.
        if (obj == null || (obj instanceof PolicyInformation)) {
            return (PolicyInformation) obj;
        }

        Asn1Sequence seq = Asn1Sequence.getInstance(obj);
        PolicyInformation policyInformation = new PolicyInformation();
        if (seq.size() < 1 || seq.size() > 2) {
            throw new IllegalArgumentException(StringBuilderHelper.sizeMessage(seq, new StringBuilder("Bad sequence size: ")));
        }
        policyInformation.policyIdentifier = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0));
        if (seq.size() > 1) {
            policyInformation.policyQualifiers = Asn1Sequence.getInstance(seq.getObjectAt(1));
        }
        return policyInformation;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector v = new EncodableVector(2);
        // The identifier always comes first, and qualifiers are appended only when present,
        // matching the one-or-two element form that getInstance accepts.
        v.addElement(this.policyIdentifier);
        Asn1Sequence policyQualifiers = this.policyQualifiers;
        if (policyQualifiers != null) {
            v.addElement(policyQualifiers);
        }
        DerSequence sequence = new DerSequence(v, 0);
        sequence.cachedLength = -1;
        return sequence;
    }

    @Override
    public final String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Policy information: ");
        buf.append(this.policyIdentifier);
        Asn1Sequence policyQualifiers = this.policyQualifiers;
        if (policyQualifiers != null) {
            StringBuffer cBuf = new StringBuffer();

            for (int i = 0; i < policyQualifiers.size(); i++) {
                if (cBuf.length() != 0) {
                    cBuf.append(", ");
                }
                Asn1Encodable obj = policyQualifiers.getObjectAt(i);
                QualifierInfo policyQualifierInfo = null;
                // A qualifier is used as is when it is already a QualifierInfo. Otherwise it is
                // parsed from a two-element sequence of OID and qualifier, and any other size
                // throws IllegalArgumentException; a null element prints as "null".
                if (obj instanceof QualifierInfo) {
                    policyQualifierInfo = (QualifierInfo) obj;
                } else if (obj != null) {
                    Asn1Sequence seq = Asn1Sequence.getInstance(obj);
                    QualifierInfo info = new QualifierInfo();
                    if (seq.size() != 2) {
                        throw new IllegalArgumentException(StringBuilderHelper.sizeMessage(seq, new StringBuilder("Bad sequence size: ")));
                    }
                    info.policyQualifierId = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0));
                    info.qualifier = seq.getObjectAt(1);
                    policyQualifierInfo = info;
                }

                cBuf.append(policyQualifierInfo);
            }

            // Qualifiers are joined by ", " inside brackets; with none set, the text ends right
            // after the identifier.
            buf.append("[");
            buf.append(cBuf);
            buf.append("]");
        }

        return buf.toString();
    }

}
