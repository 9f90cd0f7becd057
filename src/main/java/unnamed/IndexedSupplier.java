/*
 * Implements a single Supplier whose get() picks its action from the int kind fixed at
 * construction. Depending on kind it creates status notifiers, flushes or clears the backup
 * databases, reports whether backup, restore or drive work is running, builds a new zip
 * extra-field object, or hands out 8192-element buffers. Several kinds have side effects, so each
 * call to get() repeats them. Any kind without a case, including negative values, returns a new
 * empty ArrayList.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import com.hihonor.android.hncloud.SyncInitializer;
import com.hihonor.hncloud.backup.backup.db.BackupConfigDataBase;
import com.hihonor.hncloud.backup.backup.db.database.BackupDataBase;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.manager.CloudDriveManager;
import com.hihonor.hncloud.drive.manager.DriveSyncManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Supplier;

import org.apache.commons.compress.archivers.zip.AsiExtraField;
import org.apache.commons.compress.archivers.zip.JarMarker;
import org.apache.commons.compress.archivers.zip.ResourceAlignmentExtraField;
import org.apache.commons.compress.archivers.zip.UnicodeCommentExtraField;
import org.apache.commons.compress.archivers.zip.UnicodePathExtraField;
import org.apache.commons.compress.archivers.zip.X000A_NTFS;
import org.apache.commons.compress.archivers.zip.X0014_X509Certificates;
import org.apache.commons.compress.archivers.zip.X0015_CertificateIdForFile;
import org.apache.commons.compress.archivers.zip.X0016_CertificateIdForCentralDirectory;
import org.apache.commons.compress.archivers.zip.X0017_StrongEncryptionHeader;
import org.apache.commons.compress.archivers.zip.X0019_EncryptionRecipientCertificateList;
import org.apache.commons.compress.archivers.zip.X5455_ExtendedTimestamp;
import org.apache.commons.compress.archivers.zip.X7875_NewUnix;
import org.apache.commons.compress.archivers.zip.Zip64ExtendedInformationExtraField;

public final class IndexedSupplier implements Supplier {
    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Each case either returns at once or returns null after its side effect, so no case falls
        // through to the next.
        switch (this.kind) {
            case 0:
                return StatusNotifier.create(CommonUtils4.context);
            case 1:
                return StatusNotifier.create(CommonUtils4.context);
            case 2:
                BackupConfigDataBase.flushDBCacheData();
                return null;
            case 3:
                // The && short-circuits, so when BackupTaskManager.instance is null the result is
                // false and taskQueue is never touched.
                return Boolean.valueOf(BackupTaskManager.instance != null && BackupTaskManager.taskQueue.getBackupTask().isTaskActive());
            case 4: {
                // The result is the negation of this flag, so it defaults to true. It becomes
                // false only when a record exists, its status passes isStatus5, the state is
                // within retention, and the "backup_sp" preference is true. Example: all four
                // conditions hold and the preference stores true, so the method returns FALSE. If
                // the preferences are missing, it returns TRUE.
                boolean showCompletePage = false;
                RecoverTaskState recoverState = BackupTaskManager.taskQueue.getBackupTask().recoverTaskRepository.taskState;
                RecoverRecordInfo recordInfo = (RecoverRecordInfo) recoverState.engine;
                if (recordInfo != null && ApplicationDataHelper.isStatus5(recordInfo.getStatus())) {
                    Context context = CommonUtils4.context;
                    if (recoverState.isWithinRetention()) {
                        SharedPreferences preferences = SpUtils.getSharedPreferences(context, "backup_sp");
                        if (preferences != null) {
                            showCompletePage = preferences.getBoolean("show_restore_complete_page_within_day", false);
                        }
                    }
                }
                return Boolean.valueOf(!showCompletePage);
            }
            case 5:
                // The backup database is cleared only if its instance already exists, but the
                // config database below is cleared on every call.
                if (BackupDataBase.instance != null) {
                    BackupDataBase.instance.clearAllTables();
                    ShareCloudTools.logInfo("BackUpDataBase", "clearAllTable");
                }
                BackupConfigDataBase.clearAllTable();
                return null;
            case 6: {
                CloudDriveManager driveManager = CloudDriveManager.INSTANCE;
                // All five running flags are read and logged before they are combined, so every
                // source appears in the log even when the first one is already true. Only
                // fileOpenActive is skipped by short-circuiting, and only when an earlier flag is
                // true.
                boolean taskRunning = DriveDefaultTaskRepository.INSTANCE.checkTaskRunning(false);
                LogUtil.logBool("isDriveTaskRunning taskRunning=", "CloudDriveManager", taskRunning);
                DriveSyncManager syncManager = DriveSyncManager.INSTANCE;
                boolean downloadRunning = DriveSyncManager.downloadQueue.isRunning();
                LogUtil.logBool("isDriveTaskRunning downloadRunning=", "CloudDriveManager", downloadRunning);
                boolean uploadRunning = DriveSyncManager.uploadQueue.isRunning();
                LogUtil.logBool("isDriveTaskRunning uploadRunning=", "CloudDriveManager", uploadRunning);
                boolean thumbRunning = DriveSyncManager.thumbQueue.isRunning();
                DriveLogger.logInfo("CloudDriveManager", "isDriveTaskRunning thumbRunning=" + thumbRunning);
                boolean syncRunning = syncManager.isRunning();
                LogUtil.logBool("isDriveTaskRunning syncRunning=", "CloudDriveManager", syncRunning);
                return Boolean.valueOf(taskRunning || downloadRunning || uploadRunning || thumbRunning || syncRunning
                        || CloudDriveManager.fileOpenActive.get());
            }
            // Each call in cases 7 to 20 builds a new extra-field object, so callers never share
            // mutable instances.
            case 7:
                return new AsiExtraField();
            case 8:
                return new Zip64ExtendedInformationExtraField();
            case 9:
                return new X000A_NTFS();
            case 10:
                return new X0014_X509Certificates();
            case 11:
                return new X0015_CertificateIdForFile();
            case 12:
                return new X0016_CertificateIdForCentralDirectory();
            case 13:
                return new X0017_StrongEncryptionHeader();
            case 14:
                return new X0019_EncryptionRecipientCertificateList();
            case 15:
                return new ResourceAlignmentExtraField();
            case 16:
                return new X5455_ExtendedTimestamp();
            case 17:
                return new X7875_NewUnix();
            case 18:
                return new JarMarker();
            case 19:
                return new UnicodePathExtraField();
            case 20:
                return new UnicodeCommentExtraField();
            case 21:
                // Zeroes the pooled buffer and returns that same array. Every caller of this kind
                // gets one shared array, and its contents are wiped again on each call.
                Arrays.fill(StreamUtils.pooledBuffer, (byte) 0);
                return StreamUtils.pooledBuffer;
            case 22:
                // Cases 22 to 24 allocate a new 8192-element array on every call.
                return new byte[8192];
            case 23:
                return new char[8192];
            case 24: {
                byte[] sharedBuffer = StreamUtils.sharedBuffer;
                return new byte[8192];
            }
            case 25:
                return SyncInitializer.create();
            case 26:
                try {
                    return SwitchingCallback.callPrivate(Utf8Old.class, "lambda$static$0", null, new Class<?>[0]);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            default:
                return new ArrayList();
        }
        
    }
}
