/*
 * Mutable holder for one long whose equality, hash and text all follow value, so equal values hash
 * alike.
 */
package unnamed;

import java.util.Objects;

public final class LongValue {

    /**
     * Changing value while the object is used as a hash key changes its hash.
     */
    public long value;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongValue)) {
            return false;
        }
        LongValue n1 = (LongValue) obj;
        return Long.compare(this.value, n1.value) == 0;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Long.valueOf(this.value));
    }

    @Override
    public final String toString() {
        return Long.toString(this.value);
    }
}
