package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The auto backup switch in backup_sp: the old AUTO_BACKUP key and the current AUTO_BACKUP_SWITCH. */
public final class BackupSwitchUtil {
    public static void removeOldSwitch(Context context) {
        SharedPreferences sp = AppCacheUtil.getPreferences(context, "backup_sp");
        if (sp != null) {
            sp.edit().remove("AUTO_BACKUP").apply();
        }
    }

    public static boolean isAvailable(Context context) {
        SharedPreferences sp = AppCacheUtil.getPreferences(context, "backup_sp");
        return sp != null && sp.getBoolean("AUTO_BACKUP_SWITCH", true);
    }
}
