/*
 * Immutable value holding a cache directory, a target directory and a move-support flag. It gives
 * value equality over all three fields, a hash built from the same three fields and a readable
 * toString.
 */
package unnamed;

public final class Restore3rdDataDataFileParams {
    public final String cacheDir;
    public final String targetDir;
    public final boolean supportPmsMove;

    public Restore3rdDataDataFileParams(String cacheDir, String targetDir, boolean supportPmsMove) {
        // Both paths are checked before assignment, which lets hashCode call cacheDir.hashCode()
        // directly.
        Preconditions2.checkNotNullParameter(cacheDir, "cacheDir");
        Preconditions2.checkNotNullParameter(targetDir, "targetDir");
        this.cacheDir = cacheDir;
        this.targetDir = targetDir;
        this.supportPmsMove = supportPmsMove;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Restore3rdDataDataFileParams) {
                Restore3rdDataDataFileParams restore3rdDataDataFileParams = (Restore3rdDataDataFileParams) obj;
                // The paths use null-aware equality and the flag is compared by value; all three
                // must match.
                if (Preconditions2.areEqual(this.cacheDir, restore3rdDataDataFileParams.cacheDir) && Preconditions2.areEqual(this.targetDir, restore3rdDataDataFileParams.targetDir) && this.supportPmsMove == restore3rdDataDataFileParams.supportPmsMove) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is built from the same three fields that equals compares, so equal objects
        // produce the same hash.
        return Boolean.hashCode(this.supportPmsMove) + LogUtil2.combineHash(this.cacheDir.hashCode() * 31, 31, this.targetDir);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Restore3rdDataDataFileParams(cacheDir=");
        sb.append(this.cacheDir);
        sb.append(", targetDir=");
        sb.append(this.targetDir);
        sb.append(", supportPmsMove=");
        return StringUtils2.concat(sb, this.supportPmsMove, ")");
    }
}
