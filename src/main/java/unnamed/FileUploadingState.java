/*
 * Immutable value that carries a non-null token and a file count, exposed through TokenHolder. Two
 * instances are equal only when both the token and the count match. The hash mixes them as the
 * token hash times 31 plus the count's hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FileUploadingState
implements TokenHolder {
    public final String token;
    public final int fileCount;

    public FileUploadingState(String token, int n) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.fileCount = n;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FileUploadingState)) {
            return false;
        }
        FileUploadingState fileUploadingState = (FileUploadingState)object;
        if (!Intrinsics.areEqual(this.token, fileUploadingState.token)) {
            return false;
        }
        return this.fileCount == fileUploadingState.fileCount;
    }

    @Override
    public final int hashCode() {
        int n;
        int n2 = this.token.hashCode();
        return n2 * 31 + (n = Integer.hashCode(this.fileCount));
    }

    @Override
    public final String toString() {
        // toString labels the value FileUploading rather than with the class name.
        return ExceptionLogger.buildString("FileUploading(token=", this.fileCount, this.token, ", fileCount=", ")");
    }
}
