/*
 * Maps each CallableEnum constant's ordinal to a small case number so a switch can branch on a
 * plain int: BACKUP is 1, BACKUP_LOCAL 2, BACKUP_CLOUD 3 and BACKUP_TAR 4.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.AbstractCallable;

public abstract class AbstractCallableSwitchMap {

    /**
     * The array is sized to the enum's constant count. Any ordinal not filled below stays 0, which
     * matches none of the case numbers 1 to 4.
     */
    public static final int[] $SwitchMap$com$hihonor$hncloud$backup$task$base$AbstractCallable$CallableEnum = new int[AbstractCallable.CallableEnum.values().length];

    static {
        // Each assignment has its own try, so a constant absent at run time raises
        // NoSuchFieldError for that entry only, and the remaining entries are still filled.
        try {
            $SwitchMap$com$hihonor$hncloud$backup$task$base$AbstractCallable$CallableEnum[AbstractCallable.CallableEnum.BACKUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hncloud$backup$task$base$AbstractCallable$CallableEnum[AbstractCallable.CallableEnum.BACKUP_LOCAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hncloud$backup$task$base$AbstractCallable$CallableEnum[AbstractCallable.CallableEnum.BACKUP_CLOUD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hncloud$backup$task$base$AbstractCallable$CallableEnum[AbstractCallable.CallableEnum.BACKUP_TAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
