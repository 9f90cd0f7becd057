/*
 * Asn1ObjectBase subclass whose build wraps a vector holding the interceptor, when set, into a new
 * d70 with its c field set to -1.
 */
package unnamed;

public final class RequestBuilderFactory extends Asn1ObjectBase {
    public Asn1OctetStringHolder interceptor;

    @Override
    public final l0 build() {
        a0 vector = new a0(1);
        Asn1OctetStringHolder asn1OctetStringHolder = this.interceptor;
        // A null interceptor leaves the vector empty.
        if (asn1OctetStringHolder != null) {
            vector.b(asn1OctetStringHolder);
        }
        d70 sequence = new d70(vector, 0);
        sequence.c = -1;
        return sequence;
    }
}
