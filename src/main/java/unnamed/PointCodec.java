/*
 * Interface of two big-integer methods: one returns an integer array, the other returns bytes.
 */
package unnamed;

import java.math.BigInteger;

public interface PointCodec {
    BigInteger[] decodePoint(BigInteger n, byte[] Q);

    byte[] deriveSecret(BigInteger d, BigInteger tx, BigInteger ty);
}
