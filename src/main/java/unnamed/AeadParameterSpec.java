/*
 * Bundles an IV, salt, iteration count, key size, extra data and an AEAD flag into one
 * AlgorithmParameterSpec. All fields are public and final, so they are set once in the constructor
 * and read directly by callers.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

public final class AeadParameterSpec implements AlgorithmParameterSpec {
    public final byte[] iv;
    public final byte[] salt;
    public final int iterationCount;
    public final int keySize;
    public final byte[] extraData;
    public final boolean isAeadMode;

    public AeadParameterSpec(byte[] iv, byte[] salt, int iterationCount, int keySize, byte[] extraData, boolean isAeadMode) {
        // The IV and salt are copied into new arrays, so later writes to the caller's arrays do
        // not reach this spec. A null argument stays null rather than becoming an empty array.
        if (iv != null) {
            byte[] ivCopy = new byte[iv.length];
            this.iv = ivCopy;
            System.arraycopy(iv, 0, ivCopy, 0, iv.length);
        } else {
            this.iv = null;
        }
        if (salt != null) {
            byte[] saltCopy = new byte[salt.length];
            this.salt = saltCopy;
            System.arraycopy(salt, 0, saltCopy, 0, salt.length);
        } else {
            this.salt = null;
        }
        this.iterationCount = iterationCount;
        this.keySize = keySize;
        this.extraData = ByteUtils2.copyOf(extraData);
        this.isAeadMode = isAeadMode;
    }
}
