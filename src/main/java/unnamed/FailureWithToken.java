/*
 * Immutable failure value that carries a non-null token; its throwable and code never vary, so
 * equality, hash and text depend on the token alone.
 */
package unnamed;

public final class FailureWithToken implements TokenHolder {
    public final String token;

    public FailureWithToken(String token) {
        Preconditions2.checkNotNullParameter(token, "token");
        this.token = token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FailureWithToken) && Preconditions2.areEqual(getToken(), ((FailureWithToken) obj).getToken());
        }
        return true;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    // The error code of this failure is always 30011
    @Override
    public final int hashCode() {
        // The constant code is mixed in the way a two-field value class would mix it, so equal
        // tokens still give equal hashes: token.hashCode() + 30011 * 31.
        return getToken().hashCode() + (Integer.hashCode(30011) * 31);
    }

    @Override
    public final String toString() {
        return CodeUtils.concat3("Failure(throwable=null, errorCode=30011, token=", getToken(), ")");
    }
}
