/*
 * Maps StatInfo.StatMethod ordinals to small case numbers so that switch code can branch on the
 * enum by index: COUNT gives 1, SUM 2, MAX 3 and MIN 4, and any other constant stays 0.
 */
package unnamed;

import com.hihonor.hm.common.report.db.entity.StatInfo;

public abstract class StatMethodSwitchMap {
    public static final int[] $SwitchMap$com$hihonor$hm$common$report$db$entity$StatInfo$StatMethod = new int[StatInfo.StatMethod.values().length];

    static {
        try {
            // Each entry has its own NoSuchFieldError guard, so a constant missing at run time
            // leaves only its own entry at 0.
            $SwitchMap$com$hihonor$hm$common$report$db$entity$StatInfo$StatMethod[StatInfo.StatMethod.COUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hm$common$report$db$entity$StatInfo$StatMethod[StatInfo.StatMethod.SUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hm$common$report$db$entity$StatInfo$StatMethod[StatInfo.StatMethod.MAX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hm$common$report$db$entity$StatInfo$StatMethod[StatInfo.StatMethod.MIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
