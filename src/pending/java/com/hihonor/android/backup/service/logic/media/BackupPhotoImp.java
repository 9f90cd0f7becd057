/*
 * Backs up and restores the media category with type code 503, with both the file name and the
 * location supplied through the execute-parameter bundle. For ActionFlag 3 or 5, backup exits
 * early with 0 and builds no module. Otherwise each direction fills a module object and hands it
 * to the base class's backupMediaFiles or restoreMediaBackupFile. Restore reads ActionFlag to
 * decide whether the file name comes from the store handler and whether onlyExistInBackUp is 0 or
 * 1.
 */
package com.hihonor.android.backup.service.logic.media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.hihonor.android.backup.filelogic.persistence.StoreHandler;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.logic.BackupObject;
import com.hihonor.android.backup.service.utils.BundleUtils;

public class BackupPhotoImp extends BackupMediaBaseObject {
    private static final String TAG = "BackupPhotoImp";

    @Override
    public int onBackup(Context context, StoreHandler storeHandler, Handler.Callback mainHandler, Object backupManager,
        String modulePath) {
        LogUtil.i(TAG, "onBackup");
        Bundle bundle = BackupObject.getExecuteParameter();
        // Defaults to 1 when absent, which passes the early-return check and proceeds with a
        // normal backup.
        int mode = BundleUtils.getSafeInt(bundle, "ActionFlag", 1);
        // nothing to back up for action flags 3 and 5
        if (mode == 3 || mode == 5) {
            // Returning 0 here skips module construction entirely, so backupMediaFiles is never
            // called for these flags.
            return 0;
        }
        String fileName = BundleUtils.getSafeString(BackupObject.getExecuteParameter(), "key_pic_file_name");
        int location =
            BundleUtils.getSafeInt(BackupObject.getExecuteParameter(), "key_media_backup_location");
        BackupMediaModule param =
            new BackupMediaModule(context, storeHandler, mainHandler, backupManager, fileName);
        param.setType(503, location);
        return backupMediaFiles(param);
    }

    @Override
    public Bundle onBackupModulesDataItemTotal(Context context, Long maxUnitSize, int outputType,
        String modulePath) {
        // Returns null, so no item-total bundle is supplied.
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
            ofn = BundleUtils.getSafeString(BackupObject.getExecuteParameter(), "key_pic_file_name");
            // Turns a null bundle value into an empty string, so RestoreMediaModule receives a
            // non-null name in this branch.
            if (ofn == null) {
                ofn = "";
            }
        }
        int location =
            BundleUtils.getSafeInt(BackupObject.getExecuteParameter(), "key_media_restore_location");
        RestoreMediaModule param =
            new RestoreMediaModule(context, mainHandler, backupManager, modulePath, ofn);
        // Passes true as the last argument, as the recordings module does, whereas the SD and
        // other-file modules pass false.
        param.setOtherInfo(503, location, onlyExistInBackUp, true);
        return restoreMediaBackupFile(param);
    }

}
