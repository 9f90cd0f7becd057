/*
 * Fills a fresh byte array from a SecureRandom; configure supplies the generator and a length
 * derived from a bit count.
 */
package unnamed;

import java.security.SecureRandom;

public class RandomBytes {
    public SecureRandom random;
    public int byteLength;

    public byte[] generateBytes() {
        byte[] rv = new byte[byteLength];
        random.nextBytes(rv);
        return rv;
    }

    public void configure(KgmacMac basicGoodSign) {
        random = (SecureRandom) basicGoodSign.delegate;
        // Rounds bits up to whole bytes: 129 bits gives (129+7)/8 = 17 bytes.
        byteLength = (basicGoodSign.lengthBits + Byte.SIZE - 1) / Byte.SIZE;
        // throws when no services object is set
        Contexts.current.get().getClass();
    }
}
