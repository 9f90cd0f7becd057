/*
 * Serves as its own coded writer: every primitive, encodable or primitive array it receives is
 * converted to its DER form and encoded back into this same container with the flag set to true,
 * one element at a time in array order.
 */
package unnamed;


public final class ASN1Appender extends Asn1Container {
    public ASN1Appender(Object obj) {
        super(obj);
    }

    @Override
    public final ASN1Appender createCodedWriter() {
        return this;
    }

    @Override
    public final void accept(Asn1Primitive primitive) {
        primitive.toDERObject().encodeTo(this, true);
    }

    @Override
    public final void writeElements(Asn1Encodable[] encodables) {
        for (Asn1Encodable encodable : encodables) {
            encodable.toASN1Primitive().toDERObject().encodeTo(this, true);
        }
    }

    @Override
    public final void visitAll(Asn1Primitive[] primitives) {
        for (Asn1Primitive dERObject : primitives) {
            dERObject.toDERObject().encodeTo(this, true);
        }
    }
}
