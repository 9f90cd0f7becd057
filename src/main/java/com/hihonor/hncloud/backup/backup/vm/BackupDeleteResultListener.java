/*
 * Relays the result of a backup-record delete request to a BackupDeleteDataViewModel. A failure
 * goes straight to the view model. A success launches coroutines in the view model's scope on the
 * IO dispatcher: one always publishes the result code. Only when the result reports success does
 * it refresh the cloud-data-clean card, and only for a record whose device id matches the stored
 * one does it start local cleanup. The launched jobs are not joined, so this code does not fix the
 * order in which they finish.
 */
package com.hihonor.hncloud.backup.backup.vm;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import com.hihonor.hncloud.backup.backup.model.OnBackupRecordDetailListener;
import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.router.constants.CardConstants;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.CardServiceDelegate;
import unnamed.ContextHolder;

public final class BackupDeleteResultListener implements OnBackupRecordDetailListener {
    public final BackupDeleteDataViewModel viewModel;

    public BackupDeleteResultListener(BackupDeleteDataViewModel backupDeleteDataViewModel) {
        this.viewModel = backupDeleteDataViewModel;
    }

    @Override // com.hihonor.hncloud.backup.backup.model.OnBackupRecordDetailListener
    public final void onFail() {
        // Failure carries no code, only the fixed "backup" type.
        this.viewModel.sendDeleteFailResult("backup");
    }

    @Override // com.hihonor.hncloud.backup.backup.model.OnBackupRecordDetailListener
    public final void onSuccess(Object result) {
        // Unchecked cast: anything other than a BaseResult here throws ClassCastException before
        // any coroutine starts.
        BaseResult baseResult2 = (BaseResult) result;
        int code = baseResult2.getCode();
        BackupDeleteDataViewModel backupDeleteDataViewModel2 = this.viewModel;
        // Launched before the success check, so the code is published for failed results as well
        // as successful ones.
        BuildersKt.launch(ViewModelKt.getViewModelScope(backupDeleteDataViewModel2), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> backupDeleteDataViewModel2.sendDeleteSuccessResult(code, "backup", cont));
        if (baseResult2.isSuccessful()) {
            // The card refresh runs on the calling thread, not inside a coroutine.
            CardServiceDelegate.instance.refreshCardByScene(CardConstants.Scene.CLOUD_DATA_CLEAN);
            Context context = ContextHolder.appContext;
            // only clean local state when the deleted backup belongs to this device
            if (StringsKt.equals(AccountSpUtil.getString(context, "deviceId"), backupDeleteDataViewModel2.deviceId, true)) {
                // The autoBackupEnabled flag gates only handlerDeleteBackupSuccess;
                // deleteAllTables below runs for every matching device whether or not the flag is
                // set.
                if (backupDeleteDataViewModel2.autoBackupEnabled) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(backupDeleteDataViewModel2), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> backupDeleteDataViewModel2.handlerDeleteBackupSuccess(cont));
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(backupDeleteDataViewModel2), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> backupDeleteDataViewModel2.deleteAllTables(cont));
            }
        }
    }
}
