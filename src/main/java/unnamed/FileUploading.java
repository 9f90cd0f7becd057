/*
 * Immutable pair of a token and a file count that implements AccessToken, with value equality over
 * both fields.
 */
package unnamed;

/**FileUploading*/
public final class FileUploading implements AccessToken {
    /**token*/
    public final String token;
    /**fileCount*/
    public final int fileCount;
    public FileUploading(String token, int fileCount) {
        // Rejecting a null token here is what lets hashCode call token.hashCode without a null
        // check.
        Preconditions2.checkNotNullParameter(token, "token");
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
        if (!(other instanceof FileUploading)) {
            return false;
        }
        FileUploading otherFileUploading = (FileUploading) other;
        if (!Preconditions2.areEqual(this.token, otherFileUploading.token)) {
            return false;
        }
        return this.fileCount == otherFileUploading.fileCount;
    }

    @Override
    public final int hashCode() {
        int result = this.token.hashCode();
        // Uses the usual 31 multiplier: the token hash times 31 plus the count's hash. For
        // example, a count of 3 adds 3 to 31 times the token hash.
        result = result * 31 + Integer.hashCode(this.fileCount);
        return result;
    }

    @Override
    public final String toString() {
        return "FileUploading(token=" + this.token + ", fileCount=" + this.fileCount + ")";
    }
}
