/*
 * Contract for a cipher engine: init takes a flag and Asn1Object parameters, then blocks are
 * processed; the checked variant may throw InvalidCipherTextException.
 */
package unnamed;

import org.bouncycastle.crypto.InvalidCipherTextException;

public interface CipherEngine {
    String getAlgorithmName();

    byte[] processBlock(int i, byte[] bArr);

    byte[] processBlockChecked(int i, byte[] bArr) throws InvalidCipherTextException;

    void init(boolean z, Asn1Object asn1Object);
}
