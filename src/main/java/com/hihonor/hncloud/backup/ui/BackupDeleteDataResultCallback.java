package com.hihonor.hncloud.backup.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import unnamed.DeviceUtils;
import unnamed.ShareCloudTools;

/**
 * Handles the activity result delivered to BackupDeleteDataActivity.
 */
public final class BackupDeleteDataResultCallback implements ActivityResultCallback {

    public final BackupDeleteDataActivity activity;

    public BackupDeleteDataResultCallback(BackupDeleteDataActivity backupDeleteDataActivity) {
        activity = backupDeleteDataActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        ShareCloudTools.logInfo("BackupDeleteDataActivity",
            "dealActivityResult , resultCode: " + result.getResultCode());
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. OK deletes the backup, then reports a
        // verified click. Cancel reports an unverified one.
        switch (result.getResultCode()) {
            case -1: {
                BackupDeleteDataActivity.deleteBackupAfterVerify(activity);
                DeviceUtils.reportVerifyAccountClick(activity.deviceId, true);
                break;
            }
            case 0:
                DeviceUtils.reportVerifyAccountClick(activity.deviceId, false);
                break;
            // Any other result code is neither handled nor reported.
            default:
                break;
        }
    }

}
