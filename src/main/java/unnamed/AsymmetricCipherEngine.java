/*
 * Declares a cipher engine that is first seeded with a SecureRandom, then processes or decrypts
 * byte blocks, and reports bad ciphertext by throwing.
 */
package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;

public interface AsymmetricCipherEngine {

    void init(SecureRandom secureRandom);

    int processBlock(int length, byte[] data);

    int decrypt(byte[] rawRandomSeed) throws InvalidCipherTextException;
}
