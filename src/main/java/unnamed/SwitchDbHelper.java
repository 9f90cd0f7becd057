/*
 * Keeps one helper per process, bound to the application context, and deletes switch rows through
 * DbManager's shared database.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.config.db.DbManager;

/**
 * Removes an app's row from the switchState table of the sync configuration database.
 */
public final class SwitchDbHelper {
    private static volatile SwitchDbHelper instance;

    private final Context context;

    private SwitchDbHelper(Context context) {
        // The application context is kept instead of the caller's, so the process-wide instance
        // does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public static SwitchDbHelper getInstance(Context context) {
        // The unlocked check skips the lock once the instance exists, and volatile lets other
        // threads see it fully built; only the first caller's context is used.
        if (instance == null) {
            synchronized (SwitchDbHelper.class) {
                if (instance == null) {
                    instance = new SwitchDbHelper(context);
                }
            }
        }
        return instance;
    }

    public int removeSwitch(String appName) {
        // Whatever delete returns is passed back unchanged.
        return DbManager.getInstance(context).database.delete("switchState", "syncType = ?", new String[] {appName});
    }
}
