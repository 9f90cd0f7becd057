/*
 * Backs up and restores the media category with type code 511. Both the file name and the storage
 * location come from the execute-parameter bundle rather than being fixed. Each direction builds a
 * module object, either BackupMediaModule or RestoreMediaModule, and delegates the actual work to
 * the base class, returning its int result. Restore reads ActionFlag first to choose where the
 * file name comes from and whether onlyExistInBackUp is 1 or 0.
 */
package com.hihonor.android.backup.service.logic.media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.hihonor.android.backup.filelogic.persistence.StoreHandler;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.logic.BackupObject;
import com.hihonor.android.backup.service.utils.BundleUtils;

public class BackupNormalFileImp extends BackupMediaBaseObject {
    private static final String TAG = "BackupNormalFileImp";

    @Override
    public int onBackup(Context context, StoreHandler storeHandler, Handler.Callback mainHandler, Object backupManager,
        String modulePath) {
        LogUtil.i(TAG, "onBackup begin");
        String fileName =
            BundleUtils.getSafeString(BackupObject.getExecuteParameter(), "key_other_file_name");
        int location =
            BundleUtils.getSafeInt(BackupObject.getExecuteParameter(), "key_media_backup_location");
        BackupMediaModule param =
            new BackupMediaModule(context, storeHandler, mainHandler, backupManager, fileName);
        param.setType(511, location);
        return backupMediaFiles(param);
    }

    @Override
    public Bundle onBackupModulesDataItemTotal(Context context, Long maxUnitSize, int outputType,
        String modulePath) {
        // Returns null; no item-total bundle is built for this module.
        return null;
    }

    @Override
    public int onRestore(Context context, StoreHandler storeHandler, Handler.Callback mainHandler, Object backupManager,
        String modulePath) {
        LogUtil.i(TAG, "onRestore begin");
        Bundle bundle = BackupObject.getExecuteParameter();
        // With no ActionFlag the default 1 selects the bundle branch and keeps onlyExistInBackUp
        // at 1.
        int mode = BundleUtils.getSafeInt(bundle, "ActionFlag", 1);
        int onlyExistInBackUp = 1;
        String ofn = "";
        // action flags 2 and 4 take the file name from the store handler
        if (mode == 2 || mode == 4) {
            onlyExistInBackUp = 0;
            ofn = storeHandler != null ? storeHandler.getFullFileName() : "";
        } else {
            // Uses the same key_other_file_name key that onBackup reads.
            ofn = BundleUtils.getSafeString(BackupObject.getExecuteParameter(), "key_other_file_name");
        }
        int location =
            BundleUtils.getSafeInt(BackupObject.getExecuteParameter(), "key_media_restore_location");
        RestoreMediaModule param =
            new RestoreMediaModule(context, mainHandler, backupManager, modulePath, ofn);
        // Type code 511 must match the value given to setType in onBackup; the last argument is
        // false for this module.
        param.setOtherInfo(511, location, onlyExistInBackUp, false);
        return restoreMediaBackupFile(param);
    }

}
