/*
 * Encodes version, digest algorithms, content info, optional certificates and CRLs, and signer
 * infos, in that order, through TaggedObjectWriter.
 */
package unnamed;

import org.bouncycastle.asn1.pkcs.ContentInfo;

public final class SignedDataStructure extends Asn1ObjectBase implements PkcsIdentifiers {

    public Asn1Integer version;

    public ConstructedSequenceBase digestAlgorithms;

    public ContentInfo contentInfo;

    public ConstructedSequenceBase certificates;

    public ConstructedSequenceBase crls;

    public ConstructedSequenceBase signerInfos;

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector v = new EncodableVector(6);

        v.addElement(version);
        v.addElement(digestAlgorithms);
        v.addElement(contentInfo);

        // Certificates and CRLs are each added only when non-null, under tags 0 and 1 with the
        // flag false, so the vector holds four to six elements.
        if (certificates != null) {
            v.addElement(new DerTaggedObjectWrapper(false, 0, certificates));
        }

        if (crls != null) {
            v.addElement(new DerTaggedObjectWrapper(false, 1, crls));
        }

        v.addElement(signerInfos);

        return new TaggedObjectWriter(v);
    }
}
