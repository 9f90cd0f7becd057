/*
 * Wraps a loaded HomeAccountEntity as one HomeAccountState. Equality and hashing go by the wrapped
 * data alone, so two states holding equal entities match.
 */
package unnamed;

public final class AccountLoadedState implements HomeAccountState {
    public final HomeAccountEntity data;

    public AccountLoadedState(HomeAccountEntity account) {
        // Null data is rejected here, which is why hashCode can call data.hashCode without a
        // check.
        Preconditions2.checkNotNullParameter(account, "data");
        this.data = account;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountLoadedState)) {
            return false;
        }
        AccountLoadedState successResult = (AccountLoadedState) obj;
        // Preconditions2.areEqual decides data equality; the class check above means any other
        // HomeAccountState never matches.
        if (!Preconditions2.areEqual(this.data, successResult.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        // The label reads Success, not the class name.
        return "Success(data=" + this.data + ")";
    }
}
