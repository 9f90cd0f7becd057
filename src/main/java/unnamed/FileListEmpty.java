/*
 * Value holder that implements AccessToken with one token string; equality, hash code and text
 * form all come from that token alone.
 */
package unnamed;

public final class FileListEmpty implements AccessToken{

    public final String token;

    public FileListEmpty(String token) {
        this.token = token;
    }

    @Override
    public final String getToken() {
        return token;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FileListEmpty)) {
            return false;
        }

        final FileListEmpty that = (FileListEmpty) object;

        // Intrinsics.areEqual treats two null tokens as equal and otherwise defers to
        // String.equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.token, that.token)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text such as FileListEmpty(token=abc).
        StringBuilder result = new StringBuilder("FileListEmpty(");

        result.append("token=").append(this.token);

        result.append(")");

        return result.toString();
    }
}
