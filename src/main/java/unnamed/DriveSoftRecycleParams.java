/*
 * Immutable pair of a file size and a source path with value equality, so two instances with the
 * same size and path are equal and hash alike.
 */
package unnamed;

public final class DriveSoftRecycleParams {
    public final long fileSize;
    public final String srcPath;

    public DriveSoftRecycleParams(long j, String str) {
        // A null path is rejected before any field is set.
        Preconditions2.checkNotNullParameter(str, "srcPath");
        this.fileSize = j;
        this.srcPath = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriveSoftRecycleParams)) {
            return false;
        }
        DriveSoftRecycleParams driveSoftRecycleParams = (DriveSoftRecycleParams) obj;
        if (this.fileSize != driveSoftRecycleParams.fileSize) {
            return false;
        }
        // Equal only when both the size and the path string match.
        return Preconditions2.areEqual(this.srcPath, driveSoftRecycleParams.srcPath);
    }

    @Override
    public final int hashCode() {
        // Combines 31 times the size's hash with the path's hash, matching the two fields equals
        // compares.
        return this.srcPath.hashCode() + (Long.hashCode(this.fileSize) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DriveSoftRecycleParams(fileSize=");
        sb.append(this.fileSize);
        sb.append(", srcPath=");
        sb.append(this.srcPath);
        sb.append(")");
        return sb.toString();
    }
}
