/*
 * Builds the ASN.1 parameters of a characteristic-two field: the degree m followed by a trinomial
 * basis with one k, or a pentanomial basis with three increasing k values. toASN1Primitive pairs
 * those parameters with the field type OID.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class CharacteristicTwoCurveParams extends Asn1ObjectBase implements CharacteristicTwoOids {

    /**
     * Field type
     */
    public ASN1ObjectIdentifier fieldTypeOid;

    /**
     * 定义一个椭圆曲线参数集结构
     */
    public Asn1Primitive parameters;

    /**
     * k2 == 0 requires k3 == 0 and selects the trinomial basis with k1 alone. Otherwise k1 < k2 <
     * k3 must hold, and the pentanomial basis stores all three values as a nested sequence. Any
     * other combination throws. For example, (163, 3, 6, 7) gives a pentanomial basis and (233,
     * 74, 0, 0) a trinomial one, while (163, 6, 3, 7) throws.
     */
    public CharacteristicTwoCurveParams(int m, int k1, int k2, int k3) {
        this.fieldTypeOid = CHARACTERISTIC_TWO_FIELD;
        final EncodableVector vector = new EncodableVector(3);
        vector.addElement(new Asn1Integer(m));

        if (k2 == 0) {
            if (k3 != 0) {
                throw new IllegalArgumentException("inconsistent k values");
            } else {
                vector.addElement(TRINOMIAL_BASIS);
                vector.addElement(new Asn1Integer(k1));
            }
        } else if (k2 > k1 && k3 > k2) {
            vector.addElement(PENTANOMIAL_BASIS);
            final EncodableVector vector2 = new EncodableVector(3);
            vector2.addElement(new Asn1Integer(k1));
            vector2.addElement(new Asn1Integer(k2));
            vector2.addElement(new Asn1Integer(k3));
            final DerSequence sequence = new DerSequence(vector2, 0);
            sequence.cachedLength = -1;
            vector.addElement(sequence);
        } else {
            throw new IllegalArgumentException("inconsistent k values");
        }

        final DerSequence sequence2 = new DerSequence(vector, 0);
        sequence2.cachedLength = -1;
        this.parameters = sequence2;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        // Encodes the field type OID, then the parameters; after the no-argument constructor, both
        // fields are still null.
        final EncodableVector vector = new EncodableVector(2);
        vector.addElement(this.fieldTypeOid);
        vector.addElement(this.parameters);
        final DerSequence sequence = new DerSequence(vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }

    public CharacteristicTwoCurveParams() {}
}
