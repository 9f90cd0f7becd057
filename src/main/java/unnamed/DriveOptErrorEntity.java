/*
 * Holds an operation error as an integer code plus arbitrary info, with equality and hashing over
 * both fields.
 */
package unnamed;

public final class DriveOptErrorEntity {
    public int errCode;

    public Object errInfo;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DriveOptErrorEntity) {
                DriveOptErrorEntity o = (DriveOptErrorEntity) other;
                if (errCode == o.errCode && Preconditions2.areEqual(errInfo, o.errInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies the code's hash by 31 and adds the info's hash, with null info counting as 0;
        // this keeps the hash consistent with equals.
        return (errInfo == null ? 0 : errInfo.hashCode()) + (Integer.hashCode(errCode) * 31);
    }

    @Override
    public final String toString() {
        return "DriveOptErrorEntity(errCode=" + errCode + ", errInfo=" + errInfo + ")";
    }
}
