/*
 * Reads and writes an ASN.1 sequence holding an optional explicitly tagged [0] serial number, an
 * issuer identifier, a signature algorithm, a public key info sequence and an optional explicitly
 * tagged [1] reasons field. getInstance parses the elements by position with a moving index, and
 * toASN1Primitive writes them back in the same order.
 */
package unnamed;

import org.bouncycastle.asn1.x500.X500Name;

public final class DistributionPoint extends Asn1ObjectBase {
    /**
     * Serial used when the [0] element is absent; encoding omits a serial equal to it unless
     * explicitFlag is set.
     */
    public static final Asn1Integer ZERO_SERIAL = new Asn1Integer(0L);

    public Asn1Integer serialNumber;

    /**
     * 签发方名字
     */
    public IssuerIdentifier issuerName;

    /**
     * 签名算法
     */
    public SignatureAlgorithm signatureAlgorithm;

    /**
     * 公钥info
     */
    public Asn1Sequence publicKeyInfo;

    /**
     * 原因
     */
    public OptionalField reasons;

    /**
     * 是否明确
     */
    public boolean explicitFlag;

    /**
     * asn1编码对象转DistributionPoint
     *
     * @param asn1Encodable 编码对象
     * @return 转换后的DistributionPoint
     */
    public static DistributionPoint getInstance(Asn1Encodable asn1Encodable) {
        // Returns an existing instance as is and null for null input.
        if (asn1Encodable instanceof DistributionPoint) {
            return (DistributionPoint) asn1Encodable;
        }

        if (asn1Encodable != null) {
            Asn1Sequence seq = Asn1Sequence.getInstance(asn1Encodable);
            DistributionPoint result = new DistributionPoint();

            int index = 0;
            // Only a tagged first element with tag number 0 is taken as the serial. Example: with
            // elements [0]5, issuer, algorithm, key, the issuer sits at index 1 and index ends at
            // 4; without the serial, the issuer is at 0.
            if (seq.getObjectAt(0) instanceof Asn1TaggedObject
                    && ((Asn1TaggedObject) seq.getObjectAt(0)).tagNo == 0) {
                result.explicitFlag = true;
                int x = index + 1;
                Asn1TaggedObject tagged = (Asn1TaggedObject) seq.getObjectAt(index);
                result.serialNumber =
                        (Asn1Integer) Asn1Integer.TYPE.fromTagged(tagged, true);
                index = x;
            } else {
                result.serialNumber = ZERO_SERIAL;
            }

            // The issuer element can be an IssuerIdentifier, raw octets, a tagged [1] name
            // sequence, another tagged octet string, or anything else read as an X500Name.
            Asn1Encodable tmpAsn1Encodable = seq.getObjectAt(index++);
            if (tmpAsn1Encodable instanceof IssuerIdentifier) {
                result.issuerName = (IssuerIdentifier) tmpAsn1Encodable;
            } else if (tmpAsn1Encodable instanceof DerOctets) {
                result.issuerName =
                        new IssuerIdentifier((DerOctets) tmpAsn1Encodable);
            } else if (tmpAsn1Encodable instanceof Asn1TaggedObject) {
                if (((Asn1TaggedObject) tmpAsn1Encodable).tagNo == 1) {
                    result.issuerName =
                            new IssuerIdentifier(
                                    X500Name.i(
                                            (Asn1Sequence) Asn1Sequence.TYPE.fromTagged(
                                                    (Asn1TaggedObject) tmpAsn1Encodable, true)));
                } else {
                    result.issuerName =
                            new IssuerIdentifier(
                                    (Asn1OctetStringHolder)
                                            Asn1OctetStringHolder.TYPE.fromTagged(
                                                    (Asn1TaggedObject) tmpAsn1Encodable, true));
                }
            } else {
                result.issuerName = new IssuerIdentifier(X500Name.i(tmpAsn1Encodable));
            }

            result.signatureAlgorithm = SignatureAlgorithm.getInstance(seq.getObjectAt(index++));
            result.publicKeyInfo = (Asn1Sequence) seq.getObjectAt(index++);

            // Any element after the key info is read as the tagged reasons. Example: four elements
            // without a serial leave index at 3, so element 3 becomes the reasons.
            if (seq.size() > index) {
                result.reasons =
                        OptionalField.getInstance(
                                (Asn1Sequence) Asn1Sequence.TYPE.fromTagged((Asn1TaggedObject) seq.getObjectAt(index), true));
            }

            return result;
        }

        return null;
    }

    @Override
    public Asn1Primitive toASN1Primitive() {
        DerSequence seq;
        Asn1Integer serial;

        EncodableVector vec = new EncodableVector(5);
        serial = serialNumber;

        // explicitFlag keeps a parsed explicit zero serial in the output, so it re-encodes as it
        // was read.
        if (explicitFlag || !serial.asn1Equals(ZERO_SERIAL)) {
            vec.addElement(new DerTaggedObjectWrapper(true, 0, serial));
        }
        vec.add(issuerName);
        vec.add(signatureAlgorithm);
        vec.addElement(publicKeyInfo);
        if (reasons != null) {
            vec.addElement(new DerTaggedObjectWrapper(true, 1, reasons));
        }

        seq = new DerSequence(vec, 0);
        seq.cachedLength = -1;

        return seq;
    }
}
