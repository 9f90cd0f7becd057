package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.math.ec.rfc8032.Ed25519;

/** Ed25519 private key: 32 raw bytes drawn from a SecureRandom; its public key is derived once. */
public final class CipherContext {
    public final byte[] keyBytes = new byte[32];
    private CipherParams publicParams;

    public CipherContext(SecureRandom random) {
        Ed25519.generatePrivateKey(random, keyBytes);
    }

    public synchronized CipherParams getPublicParams() {
        if (publicParams == null) {
            byte[] publicKey = new byte[32];
            Ed25519.generatePublicKey(keyBytes, 0, publicKey, 0);
            publicParams = new CipherParams(publicKey, 0);
        }
        return publicParams;
    }

    public CipherParams derivePublicKey() {
        return getPublicParams();
    }
}
