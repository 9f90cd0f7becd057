/*
 * For call-log backups, sends the contact broadcast once a restore finishes, unless "contact" is
 * among the restore modules still to come.
 */
package com.hihonor.android.backup.service.logic.calllogs;

import android.content.Context;

import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.logic.BackupObject;

public abstract class BackupCallLogs extends BackupObject {
    public static final String TAG = "BackupCallLogs";

    public void sendBroadcastAfterRestoring(Context context) {
        // In that case the method only logs and sends nothing.
        if (getFollowingRestoreModules().contains("contact")) {
            LogUtil.w(TAG, "wait contact restore done");
        } else {
            BackupObject.sendBroadcastToContactAfterRestore(context);
        }
    }
}
