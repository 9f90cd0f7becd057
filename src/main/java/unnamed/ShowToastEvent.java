/*
 * Immutable FileOperationState that carries a message resource id and an optional Integer
 * argument, which may be null. Equality compares both fields, and hashing combines them as the
 * message hash times 31 plus the argument hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ShowToastEvent
implements FileOperationState {
    public final int messageRes;
    public final Integer formatArgs;

    public ShowToastEvent(int n, Integer n2) {
        this.messageRes = n;
        this.formatArgs = n2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ShowToastEvent)) {
            return false;
        }
        ShowToastEvent showToastEvent = (ShowToastEvent)object;
        if (this.messageRes != showToastEvent.messageRes) {
            return false;
        }
        return Intrinsics.areEqual(this.formatArgs, showToastEvent.formatArgs);
    }

    @Override
    public final int hashCode() {
        int n;
        int n2 = Integer.hashCode(this.messageRes);
        Integer n3 = this.formatArgs;
        // A null argument contributes 0, so ShowToastEvent(5, null) hashes to 5 * 31 = 155.
        if (n3 == null) {
            n = 0;
            return n2 * 31 + n;
        }
        n = n3.hashCode();
        return n2 * 31 + n;
    }

    @Override
    public final String toString() {
        return "ShowToast(messageRes=" + this.messageRes + ", formatArgs=" + this.formatArgs + ")";
    }
}
