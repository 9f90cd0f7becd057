/*
 * Holds one fixed StateSnapshot as a TaskSource: getTask returns that same reference on every
 * call, and isActive is always false.
 */
package unnamed;

/**
 * Inactive holder that only exposes its snapshot.
 */
public final class ConstantStateHolder implements TaskSource {
    public final StateSnapshot value;

    public ConstantStateHolder(StateSnapshot value) {
        this.value = value;
    }

    @Override
    public final StateSnapshot getTask() {
        return this.value;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
