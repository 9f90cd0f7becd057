/*
 * Immutable value that holds a non-null token; its equality, hash and text form all come from that
 * token alone.
 */
package unnamed;

public final class CompletedWithToken implements TokenHolder {
    public final String token;

    public CompletedWithToken(String token) {
        Preconditions2.checkNotNullParameter(token, "token");
        this.token = token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedWithToken)) {
            return false;
        }
        // Two instances are equal exactly when their tokens are equal; other TokenHolder types
        // never match.
        return Preconditions2.areEqual(getToken(), ((CompletedWithToken) obj).getToken());
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final int hashCode() {
        return getToken().hashCode();
    }

    @Override
    public final String toString() {
        return CodeUtils.concat3("Completed(token=", getToken(), ")");
    }
}
