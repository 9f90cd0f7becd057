/*
 * Immutable AccessToken value carrying a non-null token; two instances are equal exactly when
 * their tokens are equal, and the hash is the token's own hash.
 */
package unnamed;

public final class LocalSpaceNotEnough implements AccessToken {
    public final String token;

    public LocalSpaceNotEnough(String token) {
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
        // Other AccessToken types never equal this one, even when they hold the same token.
        if (!(other instanceof LocalSpaceNotEnough)) {
            return false;
        }
        LocalSpaceNotEnough that = (LocalSpaceNotEnough) other;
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
        return CodeUtils.concat3("LocalSpaceNotEnough(token=", this.token, ")");
    }
}
