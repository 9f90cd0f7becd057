/*
 * Parses an ASN.1 sequence laid out as an X.509 to-be-signed certificate, keeping only the issuer,
 * the subject and the sequence itself. The version, serial, algorithm, validity, public key and
 * trailing tagged parts are decoded and then dropped, so malformed input throws during parsing.
 * toASN1Primitive returns the stored sequence.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public final class TbsCertificate extends Asn1ObjectBase implements CertificateContent, CertificateAccessor {
    public Asn1Sequence sequence;
    public X500Name issuer;
    public X500Name subject;

    public static TbsCertificate fromSequence(Asn1Primitive obj) {
        if (obj != null) {
            Asn1Sequence seq = Asn1Sequence.getInstance(obj);
            TbsCertificate cert = new TbsCertificate();
            cert.sequence = seq;
            int sequenceIndex = 0;
            // A tagged first element is the version, so the fields start at index 1. Otherwise the
            // index drops to -1 so the next increment lands on 0.
            if (seq.getObjectAt(0) instanceof Asn1TaggedObject) {
                Asn1TaggedObject tagged = (Asn1TaggedObject) seq.getObjectAt(0);
                Asn1Integer asn1Integer = (Asn1Integer) Asn1Integer.TYPE.fromTagged(tagged, true);
            } else {
                byte[] bytes = BigInteger.valueOf(0L).toByteArray();
                sequenceIndex--;
            }
            sequenceIndex++;
            Asn1Integer.getInstance(seq.getObjectAt(sequenceIndex));
            sequenceIndex++;
            AlgorithmIdentifier.getInstance(seq.getObjectAt(sequenceIndex));
            sequenceIndex++;
            cert.issuer = X500Name.getInstance(seq.getObjectAt(sequenceIndex));
            sequenceIndex++;
            // Validity holds two times, the start at 0 and the end at 1.
            Asn1Sequence validity = (Asn1Sequence) seq.getObjectAt(sequenceIndex);
            TimeFactory.parseTime(validity.getObjectAt(0));
            TimeFactory.parseTime(validity.getObjectAt(1));
            sequenceIndex++;
            cert.subject = X500Name.getInstance(seq.getObjectAt(sequenceIndex));
            sequenceIndex++;
            SubjectPublicKeyInfo.getInstance(seq.getObjectAt(sequenceIndex));

            // Scans the elements after the public key, from the last one back toward it. Without a
            // version the key sits at 5, so with size 8, dcount runs 2 then 1, reading elements 7
            // and 6.
            for (int dcount = seq.size() - sequenceIndex - 1; dcount > 0; --dcount) {
                Asn1TaggedObject dlobj = Asn1TaggedObject.getInstance(seq.getObjectAt(sequenceIndex + dcount));
                switch (dlobj.tagNo) {
                    case 1:
                    case 2:
                        // Tags 1 and 2 are parsed implicitly, tag 3 goes to ExtensionValidator,
                        // and other tags are skipped.
                        ExtensionType extensions = (ExtensionType) ExtensionType.PARSER.parse(dlobj, false);
                        break;
                    case 3:
                        ExtensionValidator.validate(dlobj);
                    default:
                        break;
                }
            }
            return cert;
        } else {
            return null;
        }
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        return this.sequence;
    }

}
