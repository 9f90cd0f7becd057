/*
 * Wraps an ASN.1 integrity check in one of two forms, recorded in checkType. Form 0 holds a
 * KeyAlgorithmInfo2, taken directly or built from a sequence. Form 1 holds an EncryptedCheckData
 * read from the base object of a tagged object. The constructor picks the form by the encodable's
 * type and rejects anything else with IllegalArgumentException. toASN1Primitive reverses this,
 * wrapping EncryptedCheckData in a DerTaggedObjectWrapper with tag number 0 and emitting the other
 * form's primitive unchanged.
 */
package unnamed;


public final class IntegrityCheck extends Asn1ObjectBase implements PrimitiveProvider {
    public final int checkType;
    public final Asn1ObjectBase check;

    public IntegrityCheck(Asn1Encodable encodable) {
        if ((encodable instanceof Asn1Sequence) || (encodable instanceof KeyAlgorithmInfo2)) {
            this.checkType = 0;
            KeyAlgorithmInfo2 iFSDigestData;
            if (encodable instanceof KeyAlgorithmInfo2) {
                iFSDigestData = (KeyAlgorithmInfo2) encodable;
            } else if (encodable != null) {
                iFSDigestData = new KeyAlgorithmInfo2(Asn1Sequence.getInstance(encodable));
            } else {
                iFSDigestData = null;
            }
            this.check = iFSDigestData;
        } else if (encodable instanceof TaggedAsn1Object) {
            this.checkType = 1;
            // The tag number is not checked; the base of any tagged object is read as
            // EncryptedCheckData.
            Asn1ObjectBase obj = ((TaggedAsn1Object) encodable).getBaseObject();
            EncryptedCheckData iFSEncryptedData;
            if (obj instanceof EncryptedCheckData) {
                iFSEncryptedData = (EncryptedCheckData) obj;
            } else if (obj != null) {
                iFSEncryptedData = new EncryptedCheckData(Asn1Sequence.getInstance(obj));
            } else {
                iFSEncryptedData = null;
            }
            this.check = iFSEncryptedData;
        } else {
            throw new IllegalArgumentException("Unknown check object in integrity check.");
        }
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        if (this.check instanceof EncryptedCheckData) {
            return new DerTaggedObjectWrapper(true, 0, this.check);
        }
        return this.check.toASN1Primitive();
    }
}
