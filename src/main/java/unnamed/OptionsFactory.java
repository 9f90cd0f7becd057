/*
 * Encodes its fields as an ASN.1 sequence: the integer extra first when it is non-null, then
 * primary, giving one or two elements.
 */
package unnamed;

public final class OptionsFactory extends Asn1ObjectBase {

    public Asn1OctetStringHolder primary;

    public Asn1Integer extra;

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector vector = new EncodableVector(2);
        Asn1Integer num = this.extra;
        // 可选字段存在时放在前面
        if (num != null) {
            vector.addElement(num);
        }
        vector.addElement(this.primary);
        DerSequence sequence = new DerSequence(vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
