/*
 * Encodes ASN.1 values into this holder: each primitive, whether passed alone or in an array, and
 * each encodable after conversion to its primitive, is turned into its DL form and written with
 * encodeTo(this, true).
 */
package unnamed;


public class Asn1Container extends StreamEncoderHolder {
    @Override
    public void accept(Asn1Primitive primitive) {
        primitive.toDLObject().encodeTo(this, true);
    }

    @Override
    public final Asn1Container createCodedStream() {
        // Returns this same instance, so writes through the coded stream land in this container.
        return this;
    }

    @Override
    public void visitAll(Asn1Primitive[] primitives) {
        for (Asn1Primitive primitive : primitives) {
            primitive.toDLObject().encodeTo(this, true);
        }
    }

    @Override
    public void writeElements(Asn1Encodable[] encodables) {
        for (Asn1Encodable encodable : encodables) {
            encodable.toASN1Primitive().toDLObject().encodeTo(this, true);
        }
    }

    public Asn1Container(Object obj) {
        super(obj);
    }
}
