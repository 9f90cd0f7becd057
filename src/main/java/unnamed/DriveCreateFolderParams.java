/*
 * Value object describing a folder-creation request: its name, its parent by id and by local id, a
 * local id, sync and network flags, and a trace id. Equality, hashing and toString cover all seven
 * fields. The constructor derives three of them from a flags bitmask and always leaves the local
 * id empty.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DriveCreateFolderParams {
    public final String name;
    public final long parentId;
    public final String parentLocalId;
    public final String localId;
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriveCreateFolderParams)) {
            return false;
        }
        // Intrinsics.areEqual compares the strings null-safely, so two null names count as equal.
        if (!Intrinsics.areEqual(this.name, ((DriveCreateFolderParams) obj).name)) {
            return false;
        }
        if (this.parentId != ((DriveCreateFolderParams) obj).parentId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentLocalId, ((DriveCreateFolderParams) obj).parentLocalId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localId, ((DriveCreateFolderParams) obj).localId)) {
            return false;
        }
        if (this.isSyncEnable != ((DriveCreateFolderParams) obj).isSyncEnable) {
            return false;
        }
        if (!Intrinsics.areEqual(this.traceId, ((DriveCreateFolderParams) obj).traceId)) {
            return false;
        }
        if (this.isNetworkRequest != ((DriveCreateFolderParams) obj).isNetworkRequest) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append("DriveCreateFolderParams(name=").append(this.name).append(", parentId=").append(this.parentId);
        result.append(", parentLocalId=").append(this.parentLocalId).append(", localId=").append(this.localId);
        result.append(", isSyncEnable=").append(this.isSyncEnable).append(", traceId=").append(this.traceId);
        result.append(", isNetworkRequest=").append(this.isNetworkRequest).append(")");
        return result.toString();
    }

    @Override
    public final int hashCode() {
        // Hashing calls hashCode directly on name, parentLocalId, localId and traceId, so all four
        // must be non-null here, unlike in equals. The fields are combined with a multiplier of 31
        // in the same order that equals checks them.
        int result = this.name.hashCode();
        result = result * 31 + Long.hashCode(this.parentId);
        result = result * 31 + this.parentLocalId.hashCode();
        result = result * 31 + this.localId.hashCode();
        result = result * 31 + Boolean.hashCode(this.isSyncEnable);
        result = result * 31 + this.traceId.hashCode();
        result = result * 31 + Boolean.hashCode(this.isNetworkRequest);
        return result;
    }

    /**
     * These fields are declared after the methods but are still compared, hashed and printed by
     * them.
     */
    public final boolean isSyncEnable;
    public final String traceId;
    public final boolean isNetworkRequest;

    // Bits of flags pick defaults: 0x10 turns sync off, 0x20 clears the trace id, 0x40 forces a network request
    public DriveCreateFolderParams(String name, String parentLocalId, String traceId, long parentId, int flags, boolean isNetworkRequest) {
        if ((flags & 0x20) != 0) {
            traceId = "";
        }
        this.name = name;
        this.parentId = parentId;
        this.parentLocalId = parentLocalId;
        // localId ignores every argument and is always the empty string.
        this.localId = "";
        // For example, flags 0x30 turns sync off and clears the trace id while keeping the passed
        // isNetworkRequest. Flags 0x40 alone keeps sync on and forces isNetworkRequest to true.
        this.isSyncEnable = (flags & 0x10) == 0;
        this.traceId = traceId;
        this.isNetworkRequest = (flags & 0x40) != 0 ? true : isNetworkRequest;
    }
}
