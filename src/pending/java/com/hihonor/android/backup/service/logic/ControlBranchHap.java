/*
 * ControlBranchHap is the branch the factory returns for null commands and unmatched flags.
 * Backup, restore, session switching and extra-info setting are no-ops here. Extra-info queries
 * and start notification return empty bundles. Preparation, restore-map loading, contact restore
 * and single-module restore pass straight through to ControlBranchHapBase.
 */
package com.hihonor.android.backup.service.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.hihonor.android.backup.filelogic.persistence.StoreHandler;
import com.hihonor.android.backup.service.model.BackupFileModuleInfo;

import java.util.HashMap;

public class ControlBranchHap extends ControlBranchHapBase {
    @Override
    public Bundle getSupportedModuleExtraInfo(ControlThread.BackupCmd backupCmd) {
        // A new empty Bundle is returned on each call, so callers get no extra module info but
        // never null.
        return new Bundle();
    }

    @Override
    public void setSupportedModuleExtraInfo(ControlThread.BackupCmd backupCmd) {
    }

    @Override
    public void backupImp(ControlThread.BackupCmd backupCmd) {
    }

    @Override
    public void restoreImp(ControlThread.BackupCmd backupCmd) {
    }

    @Override
    public BackupObject newBackupObject(String str, Handler.Callback callback) {
        return super.newBackupObject(str, callback);
    }

    @Override
    public Bundle notifyStart(ControlThread.BackupCmd backupCmd, String str) {
        // The start notice carries no data, and the string argument is ignored.
        return new Bundle();
    }

    @Override
    public boolean doBackupPrepare(StoreHandler storeHandler, ControlThread.BackupCmd backupCmd) {
        return super.doBackupPrepare(storeHandler, backupCmd);
    }

    @Override
    public boolean restorePrepare(Context context, StoreHandler storeHandler) {
        return super.restorePrepare(context, storeHandler);
    }

    @Override
    public void toNewSession(ControlThread.BackupCmd backupCmd, String str) {
    }

    @Override
    public void restoreContactModule(ControlThread.BackupCmd backupCmd, HashMap<String, BackupFileModuleInfo> hashMap) {
        super.restoreContactModule(backupCmd, hashMap);
    }

    @Override
    public boolean doRestoreOneModule(ControlThread.BackupCmd backupCmd, HashMap<String, BackupFileModuleInfo> hashMap, String str) {
        // The result is taken unchanged from the base implementation for the module named by str.
        return super.doRestoreOneModule(backupCmd, hashMap, str);
    }

    @Override
    public HashMap<String, BackupFileModuleInfo> getRestoreInfoMap(StoreHandler storeHandler) {
        return super.getRestoreInfoMap(storeHandler);
    }
}
