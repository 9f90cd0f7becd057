/*
 * Immutable value that pairs a file list with a token and exposes the token through TokenHolder.
 * Both constructor arguments are checked for non-null. Equality, hashing and toString cover both
 * fields, in the manner of a Kotlin data class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class EmptyFileList
implements TokenHolder {
    public final List fileList;
    public final String token;

    public EmptyFileList(List list, String string2) {
        Intrinsics.checkNotNullParameter(list, "fileList");
        Intrinsics.checkNotNullParameter(string2, "token");
        this.fileList = list;
        this.token = string2;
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
        if (!(object instanceof EmptyFileList)) {
            return false;
        }
        EmptyFileList emptyFileList = (EmptyFileList)object;
        if (!Intrinsics.areEqual(this.fileList, emptyFileList.fileList)) {
            return false;
        }
        return Intrinsics.areEqual(this.token, emptyFileList.token);
    }

    @Override
    public final int hashCode() {
        int n = this.fileList.hashCode();
        // Example of the mix: a list hash of 1 and a token hash of 2 give 1 * 31 + 2 = 33, so
        // equal objects always hash equally.
        return n * 31 + this.token.hashCode();
    }

    @Override
    public final String toString() {
        return "EmptyFileList(fileList=" + this.fileList + ", token=" + this.token + ")";
    }
}
