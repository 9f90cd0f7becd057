/*
 * Backs up and restores the media category tagged with type code 515. Each direction reads a file
 * name from the shared execute-parameter bundle, builds a module object and hands it to the base
 * class's backupMediaFiles or restoreMediaBackupFile, returning that int result. Backup always
 * passes location 3. Restore uses location 3 when StorageVolumeUtil reports that volume present
 * and 2 otherwise. On restore, the ActionFlag value also decides whether the name comes from the
 * store handler or the bundle, and sets the only-exist-in-backup value passed along.
 */
package com.hihonor.android.backup.service.logic.media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.hihonor.android.backup.common.utils.StorageVolumeUtil;
import com.hihonor.android.backup.filelogic.persistence.StoreHandler;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.logic.BackupObject;
import com.hihonor.android.backup.service.utils.BundleUtils;

public class BackupDocumentSdImp extends BackupMediaBaseObject {
    private static final String TAG = "BackupDocumentSdImp";

    @Override
    public int onBackup(Context context, StoreHandler storeHandler, Handler.Callback mainHandler, Object backupManager,
        String modulePath) {
        LogUtil.i(TAG, "onBackup");
        // The name is read from the static execute-parameter bundle that BackupObject exposes,
        // under key_doc_sd_file_name.
        String fileName = BundleUtils.getSafeString(BackupObject.getExecuteParameter(), "key_doc_sd_file_name");
        BackupMediaModule param =
            new BackupMediaModule(context, storeHandler, mainHandler, backupManager, fileName);
        // Type code 515 and a fixed location of 3 are stored on the module; onRestore passes the
        // same type code, so the two must stay in step.
        param.setType(515, 3);
        return backupMediaFiles(param);
    }

    @Override
    public Bundle onBackupModulesDataItemTotal(Context context, Long maxUnitSize, int outputType,
        String modulePath) {
        // Returns null, so this module supplies no item-total bundle.
        return null;
    }

    @Override
    public int onRestore(Context context, StoreHandler storeHandler, Handler.Callback mainHandler, Object backupManager,
        String modulePath) {
        LogUtil.i(TAG, "onRestore");
        Bundle bundle = BackupObject.getExecuteParameter();
        // ActionFlag defaults to 1 when absent, which falls into the else branch below and reads
        // the name from the bundle.
        int mode = BundleUtils.getSafeInt(bundle, "ActionFlag", 1);

        // Stays 1 unless the action flag is 2 or 4, where it becomes 0; it is passed as the third
        // argument of setOtherInfo.
        int onlyExistInBackUp = 1;
        String ofn = "";
        // action flags 2 and 4 take the file name from the store handler
        if (mode == 2 || mode == 4) {
            onlyExistInBackUp = 0;
            // A null store handler yields an empty name rather than a call on null.
            ofn = storeHandler != null ? storeHandler.getFullFileName() : "";
        } else {
            ofn = BundleUtils.getSafeString(BackupObject.getExecuteParameter(), "key_doc_sd_file_name");
        }

        int location;
        // Example: with volume 3 present the location is 3; without it, restore falls back to 2,
        // while onBackup always recorded 3.
        if (StorageVolumeUtil.isStorageVolumeExist(context, 3)) {
            location = 3;
        } else {
            location = 2;
        }

        RestoreMediaModule param =
            new RestoreMediaModule(context, mainHandler, backupManager, modulePath, ofn);
        // The final false is passed unchanged; the photo and recordings modules pass true here.
        param.setOtherInfo(515, location, onlyExistInBackUp, false);
        return restoreMediaBackupFile(param);
    }

}
