/*
 * Reacts to the result of deleting one app's backup data for a BackupDeleteDataViewModel. A null
 * result is reported as a failure by app name. Any non-null result has its code sent on an IO
 * coroutine; a successful one first drops the item from appDataList, removes matching entries from
 * RecoverManager's recover beans and, when the stored device id matches the view model's, starts
 * local cleanup coroutines.
 */
package com.hihonor.hncloud.backup.backup.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.base.common.AccountSpUtil;

import java.util.ArrayList;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.AppDeleteEntity;
import unnamed.CollectionUtils;
import unnamed.CommonUtils4;
import unnamed.RecoverManager;
import unnamed.DeleteResultCallback;
import unnamed.ShareCloudTools;
import unnamed.StringMatchPredicate;

/**
 * 应用维度删除完成回调处理类
 */
public final class DeleteAppDataCallback implements DeleteResultCallback {

    /**
     * Handles the result of deleting one app's backup data. position is the item's original index in
     * appDataList, and removal is done by the item itself.
     */
    public final BackupDeleteDataViewModel viewModel;

    /**
     * ArrayList.remove matches by equals, so this must be the listed object or one equal to it.
     */
    public final AppDeleteEntity appItem;

    public final int position;

    public DeleteAppDataCallback(
            BackupDeleteDataViewModel viewModel, AppDeleteEntity appItem, int position) {
        this.viewModel = viewModel;
        this.appItem = appItem;
        this.position = position;
    }

    @Override
    public final void callBackResult(BaseResult result) {
        // The LiveData is read when the callback runs, so the removal applies to whatever list it
        // holds at that moment.
        MutableLiveData<ArrayList<AppDeleteEntity>> noveList = viewModel.appDataList;
        if (result != null) {
            // 删除成功之后直接移除这个item
            if (result.isSuccessful()) {
                // Removes the item itself, then reposts the same list instance so observers are
                // notified.
                ArrayList<AppDeleteEntity> params = noveList.getValue();
                if (params != null) {
                    params.remove(appItem);
                }
                noveList.postValue(noveList.getValue());
                // Device ids are compared ignoring case; only a match launches the two IO
                // coroutines, which run independently with no order between them.
                if (StringsKt.equals(AccountSpUtil.getString(
                        CommonUtils4.context, "deviceId"), viewModel.deviceId, true)) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(),
                            CoroutineStart.DEFAULT, (scope, cont) -> viewModel.handleDeleteAppDataSuccess(appItem, cont));
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(),
                            CoroutineStart.DEFAULT, (scope, cont) -> viewModel.deleteTableByApp(appItem, cont));
                }
                // 删除集合中的数据
                RecoverManager recoverManager = RecoverManager.getInstance();
                String appId = appItem.appId;
                // A null or empty recoverBeans is only logged; otherwise each bean that
                // StringMatchPredicate matches for this appId is removed.
                if (CollectionUtils.isEmpty(recoverManager.recoverBeans)) {
                    ShareCloudTools.logWarning("CloudBackupManager", "mUIRecordDetailAppList is null");
                } else {
                    recoverManager.recoverBeans.removeIf(new StringMatchPredicate(appId, 1));
                }
            }
            // 发送删除结果
            int resultCode = result.getCode();
            // This send runs whether or not the deletion succeeded, carrying the server's code;
            // code and name are copied to locals before the coroutine starts.
            String packageName = appItem.appName;
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(),
                    CoroutineStart.DEFAULT, (scope, cont) -> viewModel.sendDeleteSuccessResult(resultCode,
                            packageName, cont));
            return;
        }
        // A null result skips all removal and reaches the view model only as a failure for this
        // app name.
        viewModel.sendDeleteFailResult(appItem.appName);
    }
}
