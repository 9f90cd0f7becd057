package unnamed;

import java.util.Arrays;

/** Dilithium public key: the 32-byte seed rho and the packed vector t1. */
public final class LatticeSignPublicKey {
    public final DilithiumVariant parameters;
    public final byte[] rho;
    public final byte[] t1;

    public LatticeSignPublicKey(DilithiumVariant parameters, byte[] rho, byte[] t1) {
        this.parameters = parameters;
        this.rho = rho;
        this.t1 = t1;
    }

    /** The encoding is rho followed by t1. */
    public LatticeSignPublicKey(DilithiumVariant parameters, byte[] encoding) {
        this(parameters, Arrays.copyOfRange(encoding, 0, 32), Arrays.copyOfRange(encoding, 32, encoding.length));
    }
}
