package unnamed;

/**
 * Token holder that marks a token as exceeding the maximum size. Equality depends only on the
 * token.
 */
public final class TokenExceedsMaxSize implements TokenHolder {

    public String token;

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TokenExceedsMaxSize) && Preconditions2.areEqual(this.token, ((TokenExceedsMaxSize) obj).token);
    }

    @Override
    public final int hashCode() {
        // Calls token.hashCode(), so the token must be set before the object is hashed.
        return this.token.hashCode();
    }

    @Override
    public final String toString() {
        return CodeUtils.concat3("ExceedsMaxSize(token=", this.token, ")");
    }
}
