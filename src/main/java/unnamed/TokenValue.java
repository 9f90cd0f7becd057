package unnamed;

/**
 * An implementation of {@link TokenHolder} holding a token string.
 */
public final class TokenValue implements TokenHolder {
    /**
     * The token value.
     */
    public final String token;

    /**
     * Creates a new instance of {@code TokenValue} with the specified {@code token} value. However this may not represent a valid token.
     *
     * @param tokenValue The token value.
     */
    public TokenValue(String tokenValue) {
        // Null is rejected here, which lets hashCode call token.hashCode() without a check.
        Preconditions2.checkNotNull(tokenValue, "token");
        this.token = tokenValue;
    }

    @Override
    public final String getToken() {
        return token;
    }

    /**
     * Equality depends only on the token string, matching hashCode, so equal values hash alike in
     * sets and maps.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TokenValue)) return false;

        TokenValue invalid = (TokenValue) o;

        if (!Preconditions2.areEqual(token, invalid.token)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return token.hashCode();
    }

    @Override
    public final String toString() {
        return CodeUtils.concat3("IllegalName(token=", token, ")");
    }
}
