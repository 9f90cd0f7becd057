/*
 * Immutable value holding a non-null token that it exposes through TokenHolder; equality, hash
 * code and string form all come from that token alone.
 */
package unnamed;

public final class Failure implements TokenHolder {
    public final String token;

    public Failure(String token) {
        // Rejecting null here is what lets hashCode call token.hashCode() without a check.
        Preconditions2.checkNotNullParameter(token, "token");
        this.token = token;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Failure)) {
            return false;
        }
        Failure that = (Failure) other;
        if (!Preconditions2.areEqual(this.token, that.token)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.token.hashCode();
    }

    @Override
    public String toString() {
        return CodeUtils.concat3("Failure(token=", this.token, ")");
    }
}
