/*
 * Room callback that logs when the backup config database is created and each time it is opened.
 * On every open, after the superclass handler runs, it passes the open SupportSQLiteDatabase to
 * BackupConfigDataBase.setDatabase.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.hncloud.backup.backup.db.BackupConfigDataBase;

public final class BackupConfigDbCallback extends RoomDatabase.Callback {
    @Override // androidx.room.RoomDatabase.Callback
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        super.onCreate(supportSQLiteDatabase);
        ShareCloudTools.logInfo("BackupConfigDataBase", "onCreate");
    }

    @Override // androidx.room.RoomDatabase.Callback
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        super.onOpen(supportSQLiteDatabase);
        ShareCloudTools.logInfo("BackupConfigDataBase", "onOpen");
        BackupConfigDataBase.setDatabase(supportSQLiteDatabase);
    }
}
