/*
 * Wraps a BigInteger as a BigValueSource that always reports version 1, and compares and hashes
 * instances by the wrapped number alone.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerValue implements BigValueSource {
    public final BigInteger value;

    public BigIntegerValue(BigInteger bigInteger) {
        this.value = bigInteger;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BigIntegerValue)) {
            return false;
        }
        // BigInteger.equals compares numeric value, so two wrappers built separately around 5 are
        // equal.
        return this.value.equals(((BigIntegerValue) obj).value);
    }

    @Override // unnamed.BigValueSource
    public final BigInteger getLargeValue() {
        return this.value;
    }

    @Override // unnamed.BigValueSource
    public final int getVersion() {
        return 1;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
