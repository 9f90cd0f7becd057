/*
 * Carries a permission check outcome as a flag string with arrays of permission names and grant
 * result codes; toString prints the arrays through Arrays.toString, which renders a null array as
 * "null".
 */
package unnamed;

import java.util.Arrays;

public final class PermissionStateResult extends AuthResult {
    public String mPermissionStateFlag;
    public int[] mGrantResultIntArray;
    public String[] mPermissionStrings;

    @Override
    public final String toString() {
        return "PermissionStateResult{mPermissionStateFlag='" + this.mPermissionStateFlag + "'mPermissionStrings='" + Arrays.toString(this.mPermissionStrings) + "'mGrantResultIntArray='" + Arrays.toString(this.mGrantResultIntArray) + "'}";
    }
}
