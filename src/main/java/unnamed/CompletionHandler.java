/*
 * Packs several unrelated one-argument callbacks into one class, with the branch fixed by the kind
 * number given to the constructor. The branches are: completion handlers for a recycle job and for
 * a sync job, getters that read one field of a TaskState, a statement that empties the
 * hn_cloud_card table, a no-op, and a formatter for ConfigItem key/value pairs. Each instance
 * holds only its kind, so invoke must receive the argument type its kind expects, or the cast
 * throws ClassCastException.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hm.remoteconfig.entity.ConfigItem;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.manager.DriveSyncManager;

@SuppressWarnings("unchecked")
public final class CompletionHandler implements UnaryFunction {
    /**
     * Selects the branch in invoke; a value other than 0–28 falls to the default branch, which
     * behaves the same as 28.
     */
    public final int kind;

    public CompletionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        // Set by every branch except case 26, which returns from inside its try block instead.
        Object result;
        switch (this.kind) {
            case 0:
                DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "recycleFile completion");
                DriveDefaultTaskRepository repository = DriveDefaultTaskRepository.INSTANCE;
                // The static job reference is cleared before requestSync runs, so anything that
                // request checks about softRecycleJob already sees it as null.
                DriveDefaultTaskRepository.softRecycleJob = null;
                repository.requestSync("recycle", false);
                result = kotlin.Unit.INSTANCE;
                break;
            // Cases 1 to 24 repeat one four-step pattern on a TaskState argument: kind % 4 of 1
            // reads fileId, 2 reads size, 3 reads isFolder and 0 reads code. For example, kind 10
            // gives 10 % 4 = 2, so it returns size.
            case 1:
                result = ((TaskState) p1).fileId;
                break;
            case 2:
                result = ((TaskState) p1).size;
                break;
            case 3:
                result = ((TaskState) p1).isFolder;
                break;
            case 4:
                result = ((TaskState) p1).code;
                break;
            case 5:
                result = ((TaskState) p1).fileId;
                break;
            case 6:
                result = ((TaskState) p1).size;
                break;
            case 7:
                result = ((TaskState) p1).isFolder;
                break;
            case 8:
                result = ((TaskState) p1).code;
                break;
            case 9:
                result = ((TaskState) p1).fileId;
                break;
            case 10:
                result = ((TaskState) p1).size;
                break;
            case 11:
                result = ((TaskState) p1).isFolder;
                break;
            case 12:
                result = ((TaskState) p1).code;
                break;
            case 13:
                result = ((TaskState) p1).fileId;
                break;
            case 14:
                result = ((TaskState) p1).size;
                break;
            case 15:
                result = ((TaskState) p1).isFolder;
                break;
            case 16:
                result = ((TaskState) p1).code;
                break;
            case 17:
                result = ((TaskState) p1).fileId;
                break;
            case 18:
                result = ((TaskState) p1).size;
                break;
            case 19:
                result = ((TaskState) p1).isFolder;
                break;
            case 20:
                result = ((TaskState) p1).code;
                break;
            case 21:
                result = ((TaskState) p1).fileId;
                break;
            case 22:
                result = ((TaskState) p1).size;
                break;
            case 23:
                result = ((TaskState) p1).isFolder;
                break;
            case 24:
                result = ((TaskState) p1).code;
                break;
            case 25:
                DriveSyncManager driveSyncManager2 = DriveSyncManager.INSTANCE;
                // Locks the singleton so that clearing the job, reading enqueued and resetting it
                // form one step for any other code that synchronizes on the same instance.
                synchronized (driveSyncManager2) {
                    DriveConfigConverter.logWarn("DriveSyncManager", "handleJobCompletion");
                    driveSyncManager2.setSyncJob(null);
                    // A sync requested while the job was running is recorded in enqueued. The flag
                    // is reset before requestSync, so the retry starts with no pending request,
                    // and it reuses the stored syncType.
                    if (driveSyncManager2.enqueued) {
                        DriveConfigConverter.logWarn("DriveSyncManager", "handleJobCompletion pendingRetry");
                        driveSyncManager2.enqueued = false;
                        driveSyncManager2.requestSync(driveSyncManager2.syncType, false, true);
                    }
                    DriveConfigConverter.logWarn("DriveSyncManager", "handleJobCompletion end");
                }
                result = kotlin.Unit.INSTANCE;
                break;
            case 26:
                // Runs a DELETE with no WHERE clause, which removes every row of hn_cloud_card.
                // The statement is closed in finally even if step throws, and this branch returns
                // null rather than Unit.
                SQLiteConnection db = (SQLiteConnection) p1;
                String sql = "DELETE FROM hn_cloud_card";
                SQLiteStatement rw = db.prepare(sql);
                try {
                    rw.step();
                    return null;
                } finally {
                    rw.close();
                }
            case 27:
                // Returns Unit without reading p1, so this kind is a no-op callback.
                result = kotlin.Unit.INSTANCE;
                break;
            case 28:
                ConfigItem it2 = (ConfigItem) p1;
                String str = it2.getKey();
                // concat5 receives five pieces in order: literal, key, literal, value, literal.
                // For key "a" and value "b" that sequence spells "(key = a | value = b)".
                result = CodeUtils.concat5("(key = ", str, " | value = ", it2.getValue(), ")");
                break;
            // Shares case 28's formatting, so every kind above 28 also expects a ConfigItem.
            default:
                ConfigItem it3 = (ConfigItem) p1;
                String str2 = it3.getKey();
                result = CodeUtils.concat5("(key = ", str2, " | value = ", it3.getValue(), ")");
        }
        return result;
    }
}
