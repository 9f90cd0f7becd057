/*
 * Immutable value wrapping a non-null token string, with equality, hash and text form all based on
 * that token alone.
 */
package unnamed;

public final class FailureToken implements TokenHolder {

    public final String token;

    public FailureToken(String token) {
        // Rejects a null token at construction, so hashCode can call token.hashCode without a null
        // check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FailureToken) {
                // Two instances are equal exactly when their token strings are equal.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.token, ((FailureToken) obj).token)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }

    @Override
    public final String toString() {
        return CodeUtils.concat3("Failure(token=", this.token, ")");
    }
}
