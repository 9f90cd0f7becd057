/*
 * An immutable value holding a non-null token. Equality, hash code and text form all come from
 * that token alone.
 */
package unnamed;

public final class FileInfoNotExist implements TokenHolder {

    public final String token;

    public FileInfoNotExist(String token) {
        // A null token is rejected here, which lets `hashCode` call `token.hashCode()` without a
        // null check.
        Preconditions2.checkNotNull(token, "token");
        this.token = token;
    }

    @Override
    public final String getToken() {
        return token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileInfoNotExist)) {
            return false;
        }
        FileInfoNotExist fileInfoNotExist = (FileInfoNotExist) other;
        if (!Preconditions2.areEqual(token, fileInfoNotExist.token)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return token.hashCode();
    }

    @Override
    public final String toString() {
        return CodeUtils.concat3("FileInfoNotExist(token=", token, ")");
    }
}
