/*
 * Wraps BouncyCastle LMS private key parameters: fromBytes parses an encoding, getEncoded gives it
 * back, and getPublicKey derives the public key once and caches it in publicKey.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.pqc.crypto.lms.LMSPrivateKeyParameters;

/** LMS private key read from its encoding; the LMS work is BouncyCastle's. */
public final class LmsPrivateKey extends AbstractByteArray {
    public final LMSPrivateKeyParameters key;
    public LmsPublicKey publicKey;

    public LmsPrivateKey(LMSPrivateKeyParameters key) {
        super(true);
        this.key = key;
    }

    public static LmsPrivateKey fromBytes(Object enc) throws IOException {
        return new LmsPrivateKey(LMSPrivateKeyParameters.getInstance(enc));
    }

    public byte[] getEncoded() throws IOException {
        return key.getEncoded();
    }

    /**
     * Synchronized so that concurrent first calls build the cache only once. The key is parsed
     * from the parameters' own public key encoding.
     */
    public synchronized LmsPublicKey getPublicKey() throws IOException {
        if (publicKey == null) {
            publicKey = LmsPublicKey.getInstance(key.getPublicKey().getEncoded());
        }
        return publicKey;
    }
}
