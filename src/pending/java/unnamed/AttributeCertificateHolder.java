/*
 * ASN.1 structure of up to three optional parts, read from a sequence and written back as a DER
 * sequence. getInstance returns an existing instance unchanged, returns null for null, and
 * otherwise parses the input. An optional untagged first element goes to baseCertificateId, and
 * each later element must be tagged 0 for entityNames or 1 for objectDigestInfo. toASN1Primitive
 * writes the non-null fields back in that order with the same tags.
 */
package unnamed;

public final class AttributeCertificateHolder extends Asn1ObjectBase {

    public GeneralNameList baseCertificateId;

    public PublicKeyInfo entityNames;

    public AlgorithmSequence objectDigestInfo;

    public static AttributeCertificateHolder getInstance(Object obj) {
        if (obj instanceof AttributeCertificateHolder) {
            return (AttributeCertificateHolder) obj;
        }
        if (obj != null) {
            Asn1Sequence sequence = Asn1Sequence.getInstance(obj);
            AttributeCertificateHolder attributeCertificateHolder = new AttributeCertificateHolder();
            // A sequence of four or more elements is rejected before any field is read.
            if (sequence.size() > 3) {
                throw new IllegalArgumentException(StringBuilderHelper.appendSize(sequence, new StringBuilder("Bad sequence size: ")));
            }
            int i = 0;
            // An untagged first element carries the names
            if (sequence.size() > 0 && !(sequence.getObjectAt(0) instanceof Asn1TaggedObject)) {
                attributeCertificateHolder.baseCertificateId = GeneralNameList.getInstance(sequence.getObjectAt(0));
                i = 1;
            }
            // Every element after the optional first one is read as a tagged object, and a
            // repeated tag overwrites the field set by the earlier one.
            while (i != sequence.size()) {
                Asn1TaggedObject taggedObject = Asn1TaggedObject.getInstance(sequence.getObjectAt(i));
                int tagNo = taggedObject.tagNo;
                if (tagNo == 0) {
                    attributeCertificateHolder.entityNames = PublicKeyInfo.fromSequence(taggedObject, false);
                } else {
                    if (tagNo != 1) {
                        // Any tag other than 0 or 1, for example 2, aborts parsing with this
                        // message.
                        throw new IllegalArgumentException("Bad tag number: " + taggedObject.tagNo);
                    }
                    attributeCertificateHolder.objectDigestInfo = AlgorithmSequence.parse(taggedObject);
                }
                i++;
            }
            return attributeCertificateHolder;
        }
        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        // A capacity of three matches the most fields that can be present.
        EncodableVector vector = new EncodableVector(3);
        GeneralNameList generalNames = this.baseCertificateId;
        if (generalNames != null) {
            vector.addElement(generalNames);
        }
        PublicKeyInfo publicKeyInfo = this.entityNames;
        if (publicKeyInfo != null) {
            vector.addElement(new DerTaggedObjectWrapper(false, 0, publicKeyInfo));
        }
        AlgorithmSequence algorithmSequence = this.objectDigestInfo;
        if (algorithmSequence != null) {
            vector.addElement(new DerTaggedObjectWrapper(false, 1, algorithmSequence));
        }
        DerSequence derSequence = new DerSequence(vector, 0);
        derSequence.cachedLength = -1;
        return derSequence;
    }
}
