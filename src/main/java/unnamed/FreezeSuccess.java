/*
 * Successful freeze-state result holding whether the item is frozen. Equality, hash and text form
 * depend only on that flag, so any two results with the same flag compare equal.
 */
package unnamed;

public final class FreezeSuccess implements FreezeState {
    public final boolean isFreeze;

    public FreezeSuccess(boolean z) {
        this.isFreeze = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FreezeSuccess)) {
            return false;
        }
        FreezeSuccess freezeSuccess = (FreezeSuccess) obj;
        return this.isFreeze == freezeSuccess.isFreeze;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isFreeze);
    }

    @Override
    public final String toString() {
        return "Success(isFreeze=" + this.isFreeze + ')';
    }
}
