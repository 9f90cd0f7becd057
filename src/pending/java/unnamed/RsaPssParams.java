/*
 * RSA-PSS parameters as an ASN.1 sequence of four fields: hash algorithm, mask generation
 * algorithm, salt length and trailer field. Defaults are a hash with NULL parameters, mask
 * generation over that same hash, salt length 20 and trailer field 1. getInstance starts from
 * these defaults and overrides each field found under its explicit tag. toASN1Primitive writes
 * back only the fields that differ from them, so decoding and re-encoding drops any field that is
 * present but equals its default.
 */
package unnamed;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class RsaPssParams extends Asn1ObjectBase {
    public static final AlgorithmIdentifier DEFAULT_HASH_ALGORITHM
            = new AlgorithmIdentifier(HashAlgorithmOids.DEFAULT_HASH, DerNull.INSTANCE);
    public static final AlgorithmIdentifier DEFAULT_MASK_GEN_ALGORITHM
            = new AlgorithmIdentifier(PkcsOids.MASK_GEN_FUNCTION,
            DEFAULT_HASH_ALGORITHM);
    public static final Asn1Integer DEFAULT_SALT_LENGTH
            = new Asn1Integer(20L);
    public static final Asn1Integer DEFAULT_TRAILER_FIELD
            = new Asn1Integer(1L);

    

    public AlgorithmIdentifier hashAlgorithm;
    public AlgorithmIdentifier maskGenAlgorithm;
    public Asn1Integer saltLength;
    public Asn1Integer trailerField;

    public RsaPssParams(
            AlgorithmIdentifier hashAlgorithm,
            AlgorithmIdentifier maskGenAlgorithm,
            Asn1Integer saltLength,
            Asn1Integer trailerField)
    {
        this.hashAlgorithm = hashAlgorithm;
        this.maskGenAlgorithm = maskGenAlgorithm;
        this.saltLength = saltLength;
        this.trailerField = trailerField;
    }

    /**
     * All fields start null; set all four before calling toASN1Primitive, which dereferences each
     * of them.
     */
    public RsaPssParams()
    {

    }

    public static RsaPssParams getInstance(Object obj)
    {
        // An existing instance is returned as is, and null gives null rather than an exception.
        if(obj instanceof RsaPssParams){
            return (RsaPssParams) obj;
        }
        if (obj != null)
        {
            Asn1Sequence seq = Asn1Sequence.getInstance(obj);

            RsaPssParams params = new RsaPssParams();
            params.hashAlgorithm = DEFAULT_HASH_ALGORITHM;
            params.maskGenAlgorithm = DEFAULT_MASK_GEN_ALGORITHM;
            params.saltLength = DEFAULT_SALT_LENGTH;
            params.trailerField = DEFAULT_TRAILER_FIELD;

            // Every element must be a tagged object with a tag from 0 to 3; any other element
            // fails the cast, and any other tag throws. Absent fields keep their defaults and a
            // repeated tag keeps its last value. For example, a sequence holding only [2] INTEGER
            // 32 yields the default hash and mask, salt 32 and trailer 1.
            for (int i = 0; i != seq.size(); i++)
            {
                Asn1TaggedObject o = (Asn1TaggedObject)seq.getObjectAt(i);

                switch (o.tagNo)
                {
                case 0:
                    params.hashAlgorithm = AlgorithmIdentifier.h((Asn1Sequence)Asn1Sequence.TYPE.fromTagged(o, true));
                    break;
                case 1:
                    params.maskGenAlgorithm = AlgorithmIdentifier.h((Asn1Sequence)Asn1Sequence.TYPE.fromTagged(o, true));
                    break;
                case 2:
                    params.saltLength = (Asn1Integer)Asn1Integer.TYPE.fromTagged(o, true);
                    break;
                case 3:
                    params.trailerField = (Asn1Integer)Asn1Integer.TYPE.fromTagged(o, true);
                    break;
                default:
                    throw new IllegalArgumentException("unknown tag");
                }
            }

            return params;
        }

        return null;
    }

    /**
     * Encodes the parameters as a sequence of explicitly tagged fields [0] to [3],
     * leaving out every field that equals its default.
     */
    @Override
    public final Asn1Primitive toASN1Primitive()
    {
        // Fields are added in ascending tag order; algorithms are compared with equals and
        // integers with equalsPrimitive. With every field at its default the result is an empty
        // sequence.
        Asn1Primitive trailer = trailerField;
        Asn1Primitive salt = saltLength;
        Asn1ObjectBase maskGen = maskGenAlgorithm;
        EncodableVector v = new EncodableVector(4);

        Asn1ObjectBase hash = hashAlgorithm;

        if (!hash.equals(DEFAULT_HASH_ALGORITHM))
        {
            v.addElement(new DerTaggedObjectWrapper(true, 0, hash));
        }

        if (!maskGen.equals(DEFAULT_MASK_GEN_ALGORITHM))
        {
            v.addElement(new DerTaggedObjectWrapper(true, 1, maskGen));
        }

        if (!salt.equalsPrimitive(DEFAULT_SALT_LENGTH))
        {
            v.addElement(new DerTaggedObjectWrapper(true, 2, salt));
        }

        if (!trailer.equalsPrimitive(DEFAULT_TRAILER_FIELD))
        {
            v.addElement(new DerTaggedObjectWrapper(true, 3, trailer));
        }

        DerSequence seq = new DerSequence(v, 0);
        seq.cachedLength = -1;
        return seq;
    }
}
