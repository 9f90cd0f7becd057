/*
 * An immutable wrapper around a token string, exposed through TokenHolder, with equality and
 * hashing taken from the token alone.
 */
package unnamed;

public final class UploadingFileToken implements TokenHolder {
    public final String token;

    public UploadingFileToken(String token) {
        // The token goes through the null-parameter check, and hashCode later calls
        // token.hashCode() directly.
        Preconditions2.checkNotNullParameter(token, "token");
        this.token = token;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadingFileToken)) {
            return false;
        }
        return Preconditions2.areEqual(this.token, ((UploadingFileToken) other).token);
    }

    public final int hashCode() {
        return this.token.hashCode();
    }

    public final String toString() {
        // The text form is labelled FileIsUploading rather than the class name.
        return CodeUtils.concat3("FileIsUploading(token=", this.token, ")");
    }
}
