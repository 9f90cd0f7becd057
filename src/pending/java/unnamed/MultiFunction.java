/*
 * MultiFunction turns an integer kind, fixed at construction, into one behavior of invoke. Some
 * kinds read a field from a drive UI entity, run a config-table query over an SQLite connection,
 * filter a context element down to a Dispatcher2, or test a File. The remaining kinds are
 * completion callbacks: they ignore their argument, reset a job slot on the
 * DriveDefaultTaskRepository singleton, usually trigger a sync, and return kotlin.Unit. Because
 * kind never changes, each instance repeats the same branch on every call.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtrasKt;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.sqlite.SQLiteConnection;
import androidx.work.Data;

import com.hihonor.hncloud.backup.backup.db.dao.CbkAppFileRuleDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.CbkOmConfigDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.CbkSystemAppConfigDao_Impl;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;

import java.io.File;
import java.util.Map;

/**
 * One function object whose behavior is chosen by kind; a wrong argument type for the chosen kind
 * fails with ClassCastException.
 */
public final class MultiFunction implements UnaryFunction {

    /**
     * No range check is made on kind, so any value outside 0 to 28, whether negative or too large,
     * selects the default delete completion. For example, kind -1 deletes rather than failing.
     */
    public final int kind;

    /**
     * The constructor only stores the kind, so an instance carries no other state and can be
     * shared freely.
     */
    public MultiFunction(int i) {
        this.kind = i;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        // dispatcher2 is only assigned and returned by kind 15.
        Dispatcher2 dispatcher2;
        // unit is the shared result of every completion branch (21 to 25 and default); the
        // selector and query kinds return their own values instead.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            // Kinds 0 to 11 and 26 to 28 repeat the same three selectors: local id, file id and
            // directory flag.
            case 0:
                return ((CloudDriveFileUIEntity) obj).getLocalId();
            case 1:
                return ((CloudDriveFileUIEntity) obj).getFileId();
            case 2:
                // isDir yields a primitive, which is boxed here because invoke must return Object.
                return Boolean.valueOf(((CloudDriveFileUIEntity) obj).isDir());
            case 3:
                return ((CloudDriveFileUIEntity) obj).getLocalId();
            case 4:
                return ((CloudDriveFileUIEntity) obj).getFileId();
            case 5:
                return Boolean.valueOf(((CloudDriveFileUIEntity) obj).isDir());
            case 6:
                return ((CloudDriveFileUIEntity) obj).getLocalId();
            case 7:
                return ((CloudDriveFileUIEntity) obj).getFileId();
            case 8:
                return Boolean.valueOf(((CloudDriveFileUIEntity) obj).isDir());
            case 9:
                return ((CloudDriveFileUIEntity) obj).getLocalId();
            case 10:
                return ((CloudDriveFileUIEntity) obj).getFileId();
            case 11:
                return Boolean.valueOf(((CloudDriveFileUIEntity) obj).isDir());
            // Kinds 12 to 14 read every row of one config table over the given connection.
            case 12:
                return CbkAppFileRuleDao_Impl.queryAll((SQLiteConnection) obj);
            case 13:
                return CbkOmConfigDao_Impl.queryAll((SQLiteConnection) obj);
            case 14:
                return CbkSystemAppConfigDao_Impl.queryAll((SQLiteConnection) obj);
            // Returns the element only when it is a Dispatcher2, otherwise null.
            case 15:
                ContextElement element = (ContextElement) obj;
                // A null argument passes the cast and fails instanceof, so kind 15 returns null
                // for null input as well as for non-Dispatcher2 elements.
                if (element instanceof Dispatcher2) {
                    dispatcher2 = (Dispatcher2) element;
                } else {
                    dispatcher2 = null;
                }
                return dispatcher2;
            case 16:
                return CreationExtrasKt.a((MutableCreationExtras) obj);
            case 17:
                return Data.a((Map.Entry) obj);
            case 18:
                // File.isFile is true only for an existing regular file, so a directory or a
                // missing path gives false.
                return Boolean.valueOf(((File) obj).isFile());
            case 19:
                // Kinds 19 and 20 return a constant and never read obj, so they accept any
                // argument, null included.
                return "?";
            case 20:
                return "?";
            // Clears the hard recycle job without triggering a sync, unlike the completions below.
            case 21:
                DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "autoCleanRecycle completion");
                // Kind 21 resets the hard recycle job through its setter rather than through a
                // delegated property.
                DriveDefaultTaskRepository.INSTANCE.setHardRecycleJob(null);
                return unit;
            case 22:
                DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "moveFile completion");
                DriveDefaultTaskRepository driveDefaultTaskRepository = DriveDefaultTaskRepository.INSTANCE;
                // The jobProperties index must match the delegated property: 2 move, 0 rename, 5
                // recover, 1 copy.
                DriveDefaultTaskRepository.moveJob.setValue(driveDefaultTaskRepository, DriveDefaultTaskRepository.jobProperties[2], null);
                // After the job slot is cleared, a sync is triggered with a label naming the
                // finished operation.
                SyncTrigger.trigger(driveDefaultTaskRepository, "move", false, 6);
                // The caller receives Unit; any result of the move job is not passed back through
                // this function.
                return unit;
            case 23:
                DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "renameFile completion");
                DriveDefaultTaskRepository driveDefaultTaskRepository2 = DriveDefaultTaskRepository.INSTANCE;
                DriveDefaultTaskRepository.renameJob.setValue(driveDefaultTaskRepository2, DriveDefaultTaskRepository.jobProperties[0], null);
                // All four sync triggers pass the same false and 6 arguments and differ only in
                // the operation label.
                SyncTrigger.trigger(driveDefaultTaskRepository2, "rename", false, 6);
                return unit;
            case 24:
                DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "recoverFile completion");
                DriveDefaultTaskRepository driveDefaultTaskRepository3 = DriveDefaultTaskRepository.INSTANCE;
                // recoverRecycleJob is a different slot from the hard recycle job cleared by kind
                // 21 and default, so a recover completion leaves a pending delete or clean job in
                // place.
                DriveDefaultTaskRepository.recoverRecycleJob.setValue(driveDefaultTaskRepository3, DriveDefaultTaskRepository.jobProperties[5], null);
                SyncTrigger.trigger(driveDefaultTaskRepository3, "recover", false, 6);
                return unit;
            case 25:
                DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "copyRepo completion");
                DriveDefaultTaskRepository driveDefaultTaskRepository4 = DriveDefaultTaskRepository.INSTANCE;
                DriveDefaultTaskRepository.copyJob.setValue(driveDefaultTaskRepository4, DriveDefaultTaskRepository.jobProperties[1], null);
                SyncTrigger.trigger(driveDefaultTaskRepository4, "copy", false, 6);
                return unit;
            case 26:
                CloudDriveFileUIEntity entity = (CloudDriveFileUIEntity) obj;
                return entity.getLocalId();
            case 27:
                CloudDriveFileUIEntity entity2 = (CloudDriveFileUIEntity) obj;
                return entity2.getFileId();
            case 28:
                CloudDriveFileUIEntity entity3 = (CloudDriveFileUIEntity) obj;
                return Boolean.valueOf(entity3.isDir());
            // Every kind not listed above, including any value over 28, runs this delete
            // completion; it clears the same hard recycle job as kind 21.
            default:
                // The message names deleteFile even though this branch also catches every unlisted
                // kind value.
                DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "deleteFile completion");
                DriveDefaultTaskRepository driveDefaultTaskRepository5 = DriveDefaultTaskRepository.INSTANCE;
                // The setHardRecycleJob(null) call is the same reset that kind 21 makes; the
                // difference is that this branch then triggers a sync labelled deleteFile.
                driveDefaultTaskRepository5.setHardRecycleJob(null);
                SyncTrigger.trigger(driveDefaultTaskRepository5, "deleteFile", false, 6);
                return unit;
        }
    }
}
