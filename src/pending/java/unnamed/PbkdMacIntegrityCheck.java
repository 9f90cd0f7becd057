package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class PbkdMacIntegrityCheck extends g0 {
    public final AlgorithmIdentifier macAlgorithm;
    public final xk1 pbkdAlgorithm;
    public final j0 mac;

    /**
     * Reads elements 0, 1 and 2 in order. Element 1 is used as-is if it is already xk1; otherwise
     * it is wrapped from a sequence holding an AlgorithmIdentifier. A null element 1 leaves pbkdAlgorithm
     * null.
     */
    public PbkdMacIntegrityCheck(o0 sequence) {
        this.macAlgorithm = AlgorithmIdentifier.h(sequence.v(0));
        xk1 wrapper = null;
        ASN1Encodable v = sequence.v(1);
        if (v instanceof xk1) {
            this.pbkdAlgorithm = (xk1) v;
        } else {
            if (v != null) {
                o0 inner = o0.u(v);
                xk1 created = new xk1();
                created.a = AlgorithmIdentifier.h(inner);
                wrapper = created;
            }
            this.pbkdAlgorithm = wrapper;
        }
        this.mac = j0.r(sequence.v(2));
    }

    @Override
    public final l0 d() {
        // Fields are re-encoded in the same order as the constructor reads them.
        a0 vector = new a0(3);
        vector.b(this.macAlgorithm);
        vector.b(this.pbkdAlgorithm);
        vector.b(this.mac);
        d70 encoded = new d70(vector, 0);
        encoded.c = -1;
        return encoded;
    }

    public PbkdMacIntegrityCheck(AlgorithmIdentifier algorithmIdentifier, xk1 wrapper, byte[] bArr) {
        this.macAlgorithm = algorithmIdentifier;
        this.pbkdAlgorithm = wrapper;
        this.mac = new a70(n10.l(bArr), 0);
    }
}
