/*
 * Wraps a BigValueSource and multiplies its version by the last entry of a WordTable, while
 * passing its large value through unchanged. Equality and hashing use both the base and the table.
 */
package unnamed;

import java.math.BigInteger;

public final class ScaledNumber implements BigValueSource {
    public final BigValueSource base;
    public final WordTable table;

    /**
     * For example, base version 3 with words ending in 4 gives 12. An empty words array throws
     * ArrayIndexOutOfBoundsException, and a product that is too large wraps around as an int.
     */
    @Override
    public final int getVersion() {
        // Scaled by the last entry of the table.
        return this.base.getVersion() * this.table.words[this.table.words.length - 1];
    }

    @Override
    public final BigInteger getLargeValue() {
        return this.base.getLargeValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScaledNumber)) {
            return false;
        }
        ScaledNumber scaledNumber = (ScaledNumber) other;
        return this.base.equals(scaledNumber.base) && this.table.equals(scaledNumber.table);
    }

    @Override
    public final int hashCode() {
        // Rotating the table hash by 16 bits means a base and a table with the same hash no longer
        // cancel to 0, unless that hash is unchanged by a 16-bit rotation.
        return this.base.hashCode() ^ Integer.rotateLeft(this.table.hashCode(), 16);
    }

    public ScaledNumber(BigValueSource baseVersion, WordTable normalizedTimezoneOffsets) {
        this.base = baseVersion;
        this.table = normalizedTimezoneOffsets;
    }
}
