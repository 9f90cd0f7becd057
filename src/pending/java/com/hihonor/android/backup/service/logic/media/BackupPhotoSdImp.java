/*
 * Backs up and restores the media category with type code 512, taking the file name from
 * key_pic_sd_file_name. Backup returns 0 immediately for ActionFlag 3 or 5 and otherwise fixes the
 * location at 3. Restore instead probes StorageVolumeUtil and uses location 3 when that volume
 * exists and 2 when it does not. In each direction a module object is built and passed to the base
 * class, whose int result is returned unchanged.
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

public class BackupPhotoSdImp extends BackupMediaBaseObject {
    private static final String TAG = "BackupPhotoSdImp";

    @Override
    public int onBackup(Context context, StoreHandler storeHandler, Handler.Callback mainHandler, Object backupManager,
        String modulePath) {
        LogUtil.i(TAG, "onBackup");

        Bundle bundle = BackupObject.getExecuteParameter();
        int mode = BundleUtils.getSafeInt(bundle, "ActionFlag", 1);
        // nothing to back up for action flags 3 and 5
        if (mode == 3 || mode == 5) {
            // Skips the work for flags 3 and 5 and reports 0 without touching the store handler.
            return 0;
        }

        String fileName = BundleUtils.getSafeString(BackupObject.getExecuteParameter(), "key_pic_sd_file_name");
        BackupMediaModule param  =
            new BackupMediaModule(context, storeHandler, mainHandler, backupManager, fileName);
        // The location is hard-coded to 3 here, with no volume check, unlike onRestore.
        param.setType(512, 3);
        return backupMediaFiles(param);
    }

    @Override
    public Bundle onBackupModulesDataItemTotal(Context context, Long maxUnitSize, int outputType,
        String modulePath) {
        // Returns null, so no per-item total is supplied.
        return null;
    }

    @Override
    public int onRestore(Context context, StoreHandler storeHandler, Handler.Callback mainHandler, Object backupManager,
        String modulePath) {
        LogUtil.i(TAG, "onRestore");
        Bundle bundle = BackupObject.getExecuteParameter();
        int mode = BundleUtils.getSafeInt(bundle, "ActionFlag", 1);
        int onlyExistInBackUp = 1;
        String ofn = "";
        // action flags 2 and 4 take the file name from the store handler
        if (mode == 2 || mode == 4) {
            onlyExistInBackUp = 0;
            ofn = storeHandler != null ? storeHandler.getFullFileName() : "";
        } else {
            ofn = BundleUtils.getSafeString(BackupObject.getExecuteParameter(), "key_pic_sd_file_name");
            // Turns a null bundle value into an empty string before it reaches RestoreMediaModule.
            if (ofn == null) {
                ofn = "";
            }
        }
        int location;
        // Example: if volume 3 is absent, a backup recorded with location 3 is restored with
        // location 2.
        if (StorageVolumeUtil.isStorageVolumeExist(context, 3)) {
            location = 3;
        } else {
            location = 2;
        }
        RestoreMediaModule param =
            new RestoreMediaModule(context, mainHandler, backupManager, modulePath, ofn);
        // Type code 512 matches setType in onBackup; the false last argument differs from the true
        // passed by the non-SD photo module.
        param.setOtherInfo(512, location, onlyExistInBackUp, false);

        return restoreMediaBackupFile(param);
    }

}
