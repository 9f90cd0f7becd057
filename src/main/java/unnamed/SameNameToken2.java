/*
 * Token holder whose equality and hash depend only on its mutable token field.
 */
package unnamed;

public final class SameNameToken2 implements TokenHolder {
    public String token;

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SameNameToken2)) {
            return false;
        }
        final SameNameToken2 sameNameToken = (SameNameToken2) o;
        if (!Preconditions2.areEqual(this.token, sameNameToken.token)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the token (0 when null), which matches equals comparing only the token.
        return this.token == null ? 0 : this.token.hashCode();
    }

    @Override
    public final String toString() {
        // Renders as SameName(token=value).
        return CodeUtils.concat3("SameName(token=", this.token, ")");
    }
}
