/*
 * Parses and encodes an ASN.1 holder, either as a single tagged choice (format 0) or as a sequence
 * of up to three optional tagged fields (format 1). toASN1Primitive picks its output shape from
 * the format recorded during parsing.
 */
package unnamed;


public final class CertificateHolder extends Asn1ObjectBase {
    public PublicKeyInfo baseCertificateId;
    public GeneralNames entityName;
    public AlgorithmSequence objectDigestInfo;
    public int format;

    public static CertificateHolder getInstance(Asn1Encodable fromObject) {
        // An instance already parsed is returned as is.
        if (fromObject instanceof CertificateHolder) {
            return (CertificateHolder) fromObject;
        } else if (fromObject instanceof Asn1TaggedObject) {
            Asn1TaggedObject taggedObject = Asn1TaggedObject.getInstance(fromObject);
            CertificateHolder bcInfo = new CertificateHolder();
            bcInfo.format = 1;
            // In the tagged-choice form, tag 0 gives baseCertificateId and tag 1 gives entityName,
            // both read with true as the second argument; any other tag throws.
            switch (taggedObject.tagNo) {
                case 0:
                    bcInfo.baseCertificateId = PublicKeyInfo.fromSequence(taggedObject, true);
                    break;
                case 1:
                    bcInfo.entityName = new GeneralNames((Asn1Sequence) Asn1Sequence.TYPE.fromTagged(taggedObject, true));
                    break;
                default:
                    throw new IllegalArgumentException("unknown tag in Holder");
            }
            bcInfo.format = 0;
            return bcInfo;
        } else if (fromObject != null) {
            Asn1Sequence seq = Asn1Sequence.getInstance(fromObject);
            CertificateHolder bcInfo = new CertificateHolder();
            bcInfo.format = 1;
            int count = seq.size();
            // A sequence with more than three elements is rejected before any element is read.
            if (count > 3) {
                throw new IllegalArgumentException(StringBuilderHelper.appendSize(seq, new StringBuilder("Bad sequence size: ")));
            }
            for (int index = 0; index != seq.size(); index++) {
                // Each element must be a tagged object. Tags can come in any order, and a repeated
                // tag overwrites the field parsed earlier.
                Asn1TaggedObject taggedObject = Asn1TaggedObject.getInstance(seq.getObjectAt(index));
                switch (taggedObject.tagNo) {
                    case 0:
                        // Unlike the tagged-choice branch, this form passes false.
                        bcInfo.baseCertificateId = PublicKeyInfo.fromSequence(taggedObject, false);
                        break;
                    case 1:
                        bcInfo.entityName = new GeneralNames((Asn1Sequence) Asn1Sequence.TYPE.fromTagged(taggedObject, false));
                        break;
                    case 2:
                        bcInfo.objectDigestInfo = AlgorithmSequence.parse(taggedObject);
                        break;
                    default:
                        throw new IllegalArgumentException("unknown tag in Holder");
                }
            }
            bcInfo.format = 1;
            return bcInfo;
        }
        return null;
    }

    @Override
    public final  Asn1Primitive toASN1Primitive() {
        final GeneralNames _name = entityName;
        final PublicKeyInfo _certId = baseCertificateId;
        // In sequence form, only the fields that are set are written, in tag order 0, 1, 2.
        if (format == 1) {
            EncodableVector vector = new EncodableVector(3);
            if (_certId != null) {
                vector.addElement(new DerTaggedObjectWrapper(2, 128, 0, _certId));
            }
            if (_name != null) {
                vector.addElement(new DerTaggedObjectWrapper(2, 128, 1, _name));
            }

            if (objectDigestInfo != null) {
                vector.addElement(new DerTaggedObjectWrapper(2, 128, 2, objectDigestInfo));
            }

            final DerSequence _derObject = new DerSequence(vector, 0);
            _derObject.cachedLength = -1;
            return _derObject;
        } else if (_name != null) {
            return new DerTaggedObjectWrapper(true, 1, _name);
        } else {
            return new DerTaggedObjectWrapper(true, 0, _certId);
        }
    }
}
