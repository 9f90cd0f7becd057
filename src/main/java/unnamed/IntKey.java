/*
 * Immutable int wrapper for use as a map key: two keys are equal when their values match, and the
 * hash is the value itself.
 */
package unnamed;

public final class IntKey {
    public final int value;

    public IntKey(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntKey) || ((IntKey) obj).value != this.value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }
}
