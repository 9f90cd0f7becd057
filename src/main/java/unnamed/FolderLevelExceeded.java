/*
 * Value object pairing a non-null token with a file count, exposed through AccessToken, whose
 * equality, hash and text form all cover both fields.
 */
package unnamed;

public final class FolderLevelExceeded implements AccessToken {
    public final String token;
    public final int fileCount;

    public FolderLevelExceeded(String token, int fileCount) {
        // Rejecting null here is what lets hashCode call token.hashCode() with no null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.fileCount = fileCount;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FolderLevelExceeded)) {
            return false;
        }
        FolderLevelExceeded that = (FolderLevelExceeded) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.token, that.token)) {
            return false;
        }
        return this.fileCount == that.fileCount;
    }

    @Override
    public final int hashCode() {
        int tokenHash = this.token.hashCode() * 31;
        // The hash is 31 times the token hash plus the count. For example, a token hashing to 2
        // with count 5 gives 67; large values simply wrap on int overflow.
        return Integer.hashCode(this.fileCount) + tokenHash;
    }

    @Override
    public final String toString() {
        return TextJoiner.join("FolderLevelExceeded(token=", this.fileCount, this.token, ", fileCount=", ")");
    }
}
