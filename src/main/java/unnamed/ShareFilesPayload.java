/*
 * Immutable FileOperationState that carries a non-null list of files; equality, hash and text form
 * come from the list. The list is stored as passed, so later changes made through another
 * reference show up in equals and hashCode.
 */
package unnamed;

import java.util.List;

public final class ShareFilesPayload implements FileOperationState {
    public final List files;

    public ShareFilesPayload(List files) {
        Preconditions2.checkNotNullParameter(files, "files");
        this.files = files;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareFilesPayload)) {
            return false;
        }
        return Preconditions2.areEqual(this.files, ((ShareFilesPayload) obj).files);
    }

    @Override
    public final int hashCode() {
        return this.files.hashCode();
    }

    @Override
    public final String toString() {
        return "ShareFiles(files=" + this.files + ")";
    }
}
