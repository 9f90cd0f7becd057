package unnamed;

import java.math.BigInteger;

/**
 * Supplies a {@link BigInteger} value together with an int value.
 */
public interface BigValueSource {

    int getVersion();

    /**
     * Held as a BigInteger, so the value is not limited to 64 bits.
     */
    BigInteger getLargeValue();
}
