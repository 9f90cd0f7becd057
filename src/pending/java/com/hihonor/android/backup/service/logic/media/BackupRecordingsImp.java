/*
 * Backs up and restores the media category with type code 504. The file name comes from
 * key_audio_file_name, and the location from separate backup and restore keys in the
 * execute-parameter bundle. Each call packs its arguments into a module object and delegates to
 * backupMediaFiles or restoreMediaBackupFile in the base class. Unlike the photo modules, backup
 * has no ActionFlag check and always proceeds.
 */
package com.hihonor.android.backup.service.logic.media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.hihonor.android.backup.filelogic.persistence.StoreHandler;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.logic.BackupObject;
import com.hihonor.android.backup.service.utils.BundleUtils;

public class BackupRecordingsImp extends BackupMediaBaseObject {
    private static final String TAG = "BackupRecordingsImp";

    @Override
    public int onBackup(Context context, StoreHandler storeHandler, Handler.Callback mainHandler, Object backupManager,
        String modulePath) {
        LogUtil.i(TAG, "onBackup");
        String fileName =
            BundleUtils.getSafeString(BackupObject.getExecuteParameter(), "key_audio_file_name");
        int location =
            BundleUtils.getSafeInt(BackupObject.getExecuteParameter(), "key_media_backup_location");
        BackupMediaModule param =
            new BackupMediaModule(context, storeHandler, mainHandler, backupManager, fileName);
        param.setType(504, location);
        return backupMediaFiles(param);
    }

    @Override
    public Bundle onBackupModulesDataItemTotal(Context context, Long maxUnitSize, int outputType,
        String modulePath) {
        // No item-total bundle is produced; callers receive null.
        return null;
    }

    @Override
    public int onRestore(Context context, StoreHandler storeHandler, Handler.Callback mainHandler, Object backupManager,
        String modulePath) {
        LogUtil.i(TAG, "onRestore");
        Bundle bundle = BackupObject.getExecuteParameter();
        // The default of 1 leads to the bundle branch and keeps onlyExistInBackUp at 1.
        int mode = BundleUtils.getSafeInt(bundle, "ActionFlag", 1);
        int onlyExistInBackUp = 1;
        String ofn = "";
        // action flags 2 and 4 take the file name from the store handler
        if (mode == 2 || mode == 4) {
            onlyExistInBackUp = 0;
            ofn = storeHandler != null ? storeHandler.getFullFileName() : "";
        } else {
            ofn = BundleUtils.getSafeString(BackupObject.getExecuteParameter(), "key_audio_file_name");
            // A null name is replaced by an empty string, so the restore module gets a non-null
            // value.
            if (ofn == null) {
                ofn = "";
            }
        }
        int location =
            BundleUtils.getSafeInt(BackupObject.getExecuteParameter(), "key_media_restore_location");
        RestoreMediaModule param =
            new RestoreMediaModule(context, mainHandler, backupManager, modulePath, ofn);
        // 504 must equal the type code used in onBackup; true is passed as the last argument, as
        // in the photo module.
        param.setOtherInfo(504, location, onlyExistInBackUp, true);
        return restoreMediaBackupFile(param);
    }

}
