package unnamed;

/**
 * Immutable holder of one token string, with value equality based on that token.
 */
public final class SameNameToken implements TokenHolder {
    public final String token;

    public SameNameToken(String str) {
        this.token = str;
    }

    @Override // unnamed.TokenHolder
    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SameNameToken)) {
            return false;
        }
        // Two instances are equal when their tokens match according to Preconditions2.areEqual.
        // Other TokenHolder types are never equal to this one.
        return Preconditions2.areEqual(this.token, ((SameNameToken) obj).token);
    }

    @Override
    public final int hashCode() {
        // A null token hashes to 0, so instances with null tokens share one bucket.
        return this.token == null ? 0 : this.token.hashCode();
    }

    @Override
    public final String toString() {
        return CodeUtils.concat3("SameName(token=", this.token, ")");
    }
}
