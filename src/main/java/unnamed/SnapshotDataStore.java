/*
 * Wraps a Room snapshot database: the constructor turns off write-ahead logging and takes three
 * DAOs. Each query or update is packed into a small task object and run through the shared
 * DelegatingCallback with safeRead or safeWrite, and the result is cast back to Integer, Pair,
 * List or long[]. attachDb attaches a second file under the alias other and keeps the handle that
 * detachDb later needs; calling detachDb first only logs an error. close checkpoints a WAL journal
 * if one is in use and then closes the database.
 */
package unnamed;

import android.database.Cursor;
import android.database.SQLException;
import android.util.Pair;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataUploadDetailDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupNativeAppDataUploadDetailDao;
import com.hihonor.hncloud.backup.backup.db.database.SnapshotDataBase;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class SnapshotDataStore implements Closeable {
    private static final String TAG = "SnapshotFunctions";
    public final SnapshotDataBase database;
    public final BackupAppDataDetailDao detailDao;
    /**
     * Every task-based query and update here runs through this one instance, using safeRead for
     * reads and safeWrite for writes.
     */
    public final DelegatingCallback executor = new DelegatingCallback(6);
    public final BackupNativeAppDataUploadDetailDao nativeUploadDao;
    public final BackupAppDataUploadDetailDao uploadDetailDao;
    /**
     * Null until attachDb runs; detachDb reuses this handle rather than opening a new one.
     */
    public SupportSQLiteDatabase writableDb;

    public SnapshotDataStore(SnapshotDataBase snapshotDataBase) {
        this.database = snapshotDataBase;
        // Write-ahead logging is turned off before the DAOs are taken, and attachDb and detachDb
        // turn it off again after they run.
        snapshotDataBase.getOpenHelper().setWriteAheadLoggingEnabled(false);
        this.detailDao = snapshotDataBase.getBackupAppDataDetailDao();
        this.uploadDetailDao = snapshotDataBase.getBackupAppDataUploadDetailDao();
        // Unlike the other two DAOs, this one is built directly on the open helper instead of
        // being taken from the database.
        this.nativeUploadDao = new BackupNativeAppDataUploadDetailDao(snapshotDataBase.getOpenHelper());
    }

    public final void attachDb(String otherDBPath) {
        // The writable handle is stored so detachDb can run the matching detach on the same
        // connection.
        this.writableDb = this.database.getOpenHelper().getWritableDatabase();
        ShareCloudTools.logInfo("BaseFunctions", "attach :" + CommonUtils.maskPackageName(otherDBPath));
        try {
            // The path is passed as a bind argument; on failure the exception is only logged, so
            // the method returns normally whether or not the attach took effect.
            this.writableDb.execSQL("attach database ? as other", new String[]{otherDBPath});
        } catch (Exception e) {
            ExceptionLogger.logWithMessage(e, new StringBuilder("exec sql error."), "BaseFunctions");
        }
        this.database.getOpenHelper().setWriteAheadLoggingEnabled(false);
    }

    @Override
    public final void close() {
        RoomDatabase roomDb = this.database;
        ShareCloudTools.logInfo("BaseFunctions", "close " + toString() + " isOpen " + roomDb.isOpen());
        if (roomDb.isOpen()) {
            if (roomDb.isOpen()) {
                // In WAL journal mode, run a checkpoint so pending changes reach the main file before closing.
                try {
                    // Reads the current journal mode; only the value wal, compared without regard
                    // to case, leads to a checkpoint.
                    Cursor journalModeCursor = roomDb.query("PRAGMA journal_mode", (Object[]) null);
                    try {
                        if (journalModeCursor.moveToFirst()) {
                            if ("wal".equalsIgnoreCase(journalModeCursor.getString(0))) {
                                try {
                                    Cursor walCursor = roomDb.query("PRAGMA wal_checkpoint", (Object[]) null);
                                    try {
                                        if (walCursor.moveToFirst()) {
                                            // The checkpoint row holds three ints, logged
                                            // unchanged: a busy flag, the number of frames in the
                                            // log, and the number of frames checkpointed.
                                            ShareCloudTools.logInfo("BaseDataBase", "flushDB  WAL cache , walBusy = " + walCursor.getInt(0) + ", walLog = " + walCursor.getInt(1) + ", walCheckPointed = " + walCursor.getInt(2));
                                        }
                                        walCursor.close();
                                    } catch (Throwable error) {
                                        if (walCursor != null) {
                                            try {
                                                walCursor.close();
                                            } catch (Throwable suppressed) {
                                                error.addSuppressed(suppressed);
                                            }
                                        }
                                        throw error;
                                    }
                                } catch (SQLException e) {
                                    ShareCloudTools.logError("BaseDataBase", "flush db cache error, " + e.getMessage());
                                }
                            }
                        }
                        if (journalModeCursor != null) {
                            journalModeCursor.close();
                        }
                    } catch (Throwable error) {
                        try {
                            if (journalModeCursor != null) {
                                try {
                                    journalModeCursor.close();
                                } catch (Throwable suppressed) {
                                    error.addSuppressed(suppressed);
                                }
                            }
                            throw error;
                        } catch (SQLException e2) {
                            ShareCloudTools.logError("BaseDataBase", "flush db cache error, " + e2.getMessage());
                        }
                    }
                } catch (SQLException e3) {
                    ShareCloudTools.logError("BaseDataBase", "flush db cache error, " + e3.getMessage());
                }
            }
            roomDb.close();
        }
    }

    public final void deleteInvalidFile(BackupAppDataDetail backupAppDataDetail) {
        DeleteInvalidFileTask deleteInvalidFileTask = new DeleteInvalidFileTask(this, backupAppDataDetail, 0);
        // The task runs as a write, and its Integer result is logged as a count.
        LogUtil2.logCount((Integer) this.executor.safeWrite(deleteInvalidFileTask), "deleteInvalidFile count:", TAG);
    }

    public final void detachDb() {
        SupportSQLiteDatabase supportSQLiteDatabase = this.writableDb;
        // Requires a prior attachDb; without it there is no handle, so only an error is logged and
        // nothing is detached.
        if (supportSQLiteDatabase == null) {
            ShareCloudTools.logError("BaseFunctions", "attachDb is null.");
            return;
        }
        ShareCloudTools.logInfo("BaseFunctions", "detach");
        try {
            supportSQLiteDatabase.execSQL("detach database other");
        } catch (Exception e) {
            ExceptionLogger.logWithMessage(e, new StringBuilder("exec sql error."), "BaseFunctions");
        }
        this.database.getOpenHelper().setWriteAheadLoggingEnabled(false);
    }

    public final Pair queryPackTarPair(String key) {
        PackTarQueryTask packTarQueryTask = new PackTarQueryTask(this, key, 1);
        // The query task is wrapped in a CallableTask before safeRead, unlike the other reads,
        // which pass their task directly.
        return (Pair) this.executor.safeRead(new CallableTask(25, this, packTarQueryTask));
    }

    public final List getOtherDbTarList() {
        ShareCloudTools.logInfo(TAG, "getOtherDBTarList");
        BackupNativeAppDataUploadDetailDao backupNativeAppDataUploadDetailDao = this.nativeUploadDao;
        Objects.requireNonNull(backupNativeAppDataUploadDetailDao);
        NativeUploadDetailDaoQuery nativeDetailQuery = new NativeUploadDetailDaoQuery(backupNativeAppDataUploadDetailDao, 0);
        return (List) this.executor.safeRead(nativeDetailQuery);
    }

    public final long insertLocalDetails(ArrayList details) throws IOException {
        // An empty list returns 0 without touching the database.
        if (details.isEmpty()) {
            ShareCloudTools.logWarning(TAG, "insertLocalDetails batchPmsData is null");
            return 0L;
        }
        DatabaseTaskSupplier databaseTaskSupplier = new DatabaseTaskSupplier(this, details, 0);
        long[] ids = (long[]) this.executor.safeWrite(databaseTaskSupplier);
        // A row id of -1 marks an insert that failed.
        if (Arrays.stream(ids).anyMatch(id -> id == -1L)) {
            long firstId = 0;
            long lastId = 0;
            if (ids.length > 0) {
                firstId = ids[0];
                lastId = ids[ids.length - 1];
            }
            throw new IOException("insertLocalDetails fail len:" + ids.length + " firstId:" + firstId + " lastId:" + lastId);
        }
        // The total is the sum of the file sizes of the input details, not of anything read back
        // from the database; for sizes 100 and 250 it returns 350.
        long totalSize = 0;
        int size = details.size();
        for (int i = 0; i < size; i++) {
            totalSize += ((BackupAppDataDetail) details.get(i)).getFileSize();
        }
        return totalSize;
    }

    public final int getRecentTinyCount(String key) {
        ShareCloudTools.logInfo(TAG, "getRecentTinyCountInOneTar");
        // Both tiny-count queries use TinyCountTask and differ only in the mode argument: 4 here
        // and 3 in querySameTinyCount.
        TinyCountTask tinyCountTask = new TinyCountTask(this, key, 4);
        return (Integer) this.executor.safeRead(tinyCountTask);
    }

    public final int querySameTinyCount(String key) {
        ShareCloudTools.logInfo(TAG, "querySameTinyCountInOneTar");
        TinyCountTask tinyCountTask = new TinyCountTask(this, key, 3);
        return (Integer) this.executor.safeRead(tinyCountTask);
    }

    @Override
    public final String toString() {
        return "SnapshotFunctions{mDataBase=" + String.valueOf(this.database) + '}';
    }

    public final void updatePackTarDetails(String key, ArrayList details) {
        // A null or empty list returns without doing anything, before any task is built.
        if (details == null) {
            return;
        }
        if (details.isEmpty()) {
            return;
        }
        // Each detail is mapped through DispatchFunction(7) into a new list, which is what the
        // update task receives; after this the input list is used only for its size in the log.
        List packedDetails = (List) details.stream().map(new DispatchFunction(7)).collect(Collectors.toList());
        UpdatePackTarTask updatePackTarTask = new UpdatePackTarTask(this, key, packedDetails, 1);
        Integer num = (Integer) this.executor.safeWrite(updatePackTarTask);
        StringBuilder newBuilderWithInt = CodeUtils.newBuilderWithInt(num, "updatePackTarDetails allPackedCount: ", " appDataDetails.size: ");
        newBuilderWithInt.append(details.size());
        ShareCloudTools.logInfo(TAG, newBuilderWithInt.toString());
        details.size();
    }
}
