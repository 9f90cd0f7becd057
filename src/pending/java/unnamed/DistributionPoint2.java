/*
 * ASN.1 object with a distribution point name and an optional crlIssuer. getInstance builds it
 * from a sequence, and toASN1Primitive writes it back as a DER sequence of the name, followed by
 * the issuer under explicit tag 0 when one is present.
 */
package unnamed;


public final class DistributionPoint2 extends Asn1ObjectBase {
    public ResultWrapper distributionPointName;
    public ObjectIdentifierAlgorithm crlIssuer;

    public DistributionPoint2() { }

    public static  DistributionPoint2 getInstance(Object o) {
        // An existing instance is returned as is, null gives null, and anything else must be
        // readable as an Asn1Sequence.
        if ((o instanceof DistributionPoint2)) {
            return (DistributionPoint2) o;
        }
        if (o != null) {
            Asn1Sequence seq = Asn1Sequence.getInstance(o);
            DistributionPoint2 dp = new DistributionPoint2();

            Asn1Encodable distributionPoint = seq.getObjectAt(0);
            // Element 0 is kept when it is already a ResultWrapper; otherwise it is parsed as
            // ResultData and wrapped in a new one.
            if (distributionPoint instanceof ResultWrapper) {
                dp.distributionPointName = ((ResultWrapper)distributionPoint);
            } else if (distributionPoint != null) {
                ResultData data = ResultData.getInstance(distributionPoint);
                ResultWrapper name = new ResultWrapper();
                name.data = data;
                dp.distributionPointName = name;
            }

            // Only a sequence of exactly two elements carries an issuer; element 1 must be a
            // tagged object, or the cast throws ClassCastException, and its contents are read as
            // an explicit sequence.
            if (seq.size() == 2) {
                Asn1TaggedObject object = (Asn1TaggedObject) seq.getObjectAt(1);
                dp.crlIssuer = ObjectIdentifierAlgorithm.getInstance(
                Asn1Sequence.getInstance(object, true));
            }
            return dp;
        }
        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector v = new EncodableVector(2);
        v.addElement(this.distributionPointName);
        if (this.crlIssuer != null) {
            v.addElement(new DerTaggedObjectWrapper(true, 0, this.crlIssuer));
        }
        DerSequence result = new DerSequence(v, 0);
        result.cachedLength = -1;
        return result;
    }
}
