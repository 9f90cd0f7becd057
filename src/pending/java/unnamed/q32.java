package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class q32 extends g0 {
    public final AlgorithmIdentifier a;
    public final xk1 b;
    public final j0 c;

    /**
     * Reads elements 0, 1 and 2 in order. Element 1 is used as-is if it is already xk1; otherwise
     * it is wrapped from a sequence holding an AlgorithmIdentifier. A null element 1 leaves b
     * null.
     */
    public q32(o0 sequence) {
        this.a = AlgorithmIdentifier.h(sequence.v(0));
        xk1 wrapper = null;
        ASN1Encodable v = sequence.v(1);
        if (v instanceof xk1) {
            this.b = (xk1) v;
        } else {
            if (v != null) {
                o0 inner = o0.u(v);
                xk1 created = new xk1();
                created.a = AlgorithmIdentifier.h(inner);
                wrapper = created;
            }
            this.b = wrapper;
        }
        this.c = j0.r(sequence.v(2));
    }

    @Override
    public final l0 d() {
        // Fields are re-encoded in the same order as the constructor reads them.
        a0 vector = new a0(3);
        vector.b(this.a);
        vector.b(this.b);
        vector.b(this.c);
        d70 encoded = new d70(vector, 0);
        encoded.c = -1;
        return encoded;
    }

    public q32(AlgorithmIdentifier algorithmIdentifier, xk1 wrapper, byte[] bArr) {
        this.a = algorithmIdentifier;
        this.b = wrapper;
        this.c = new a70(n10.l(bArr), 0);
    }
}
