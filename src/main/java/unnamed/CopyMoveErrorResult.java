/*
 * Immutable value holding an access token and an error code, with equality, hashing and text form
 * all based on both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CopyMoveErrorResult implements AccessToken {
    public final int errorCode;
    public final String token;

    public CopyMoveErrorResult(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "token");
        // The second argument is a bit flag, not the code itself: bit 2 set gives -1, otherwise
        // 30011. For example i = 2 or 3 yields -1, while i = 0 or 1 yields 30011.
        errorCode = (i & 2) != 0 ? -1 : 30011;
        token = str;
    }

    @Override
    public final String getToken() {
        return token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CopyMoveErrorResult) {
                CopyMoveErrorResult errorResult2 = (CopyMoveErrorResult) obj;
                if (errorCode != errorResult2.errorCode || !Intrinsics.areEqual(token, errorResult2.token)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals, since both use token and errorCode; the constructor check keeps token
        // non-null, so this never fails on it.
        return this.token.hashCode() + Integer.hashCode(errorCode) * 31;
    }

    @Override
    public final String toString() {
        // The throwable part is fixed text; the class stores no throwable.
        return "Error(throwable=null, errorCode=" + errorCode + ", token=" + token + ")";
    }
}
