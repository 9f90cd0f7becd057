/*
 * Runs per-app untar jobs in parallel and later collects their outcome. submitUnTar records the
 * app's untar start time in the shared restore monitor, hands an UnTarTask to the shared executor
 * and keeps it in futures. throwIfUnTarFailed is meant to run after all submissions: it blocks on
 * each task's future in submission order and folds every failure into a single CException tagged
 * r_untar.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.recover.db.entity.RecoverDataStatus;
import com.hihonor.hncloud.backup.report.restore.bean.AppRestoreReportBean;
import com.hihonor.hncloud.backup.task.base.AbstractCallable;
import com.hihonor.hncloud.backup.task.bean.RestoreUnTarResult;
import com.hihonor.hncloud.base.exception.CException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 解压并行调度器，管理多App数据包的解压任务并检查错误。
 *
 */
public final class UnTarCoordinator {
    /**
     * Holds tasks in submission order and is never cleared here. throwIfUnTarFailed casts every
     * entry to UnTarTask, so nothing else may be added.
     */
    public final ArrayList futures = new ArrayList();

    /**
     * 提交解压任务
     *
     * @param downloadTask 父任务
     * @param dataStore 快照数据存储
     * @param backupId 备份ID
     * @param appId 应用ID
     * @param dataStatus 数据状态
     */
    public final void submitUnTar(RestoreDataDownloadTask downloadTask, SnapshotDataStore dataStore,
                     String backupId, String appId, RecoverDataStatus dataStatus) {
        AppRestoreMonitor reportTaskObject = ReportHolder.monitor;
        long currentTimeMillis = System.currentTimeMillis();

        ConcurrentHashMap map = reportTaskObject.reportBeans;
        if (!TextUtils.isEmpty(appId) && map.containsKey(appId)) {
            AppRestoreReportBean appRestoreBean = (AppRestoreReportBean) map.get(appId);
            // The start time is set only while it is still null, so submitting the same app again
            // keeps the earliest time.
            if (appRestoreBean != null && appRestoreBean.unTarStartTime == null) {
                appRestoreBean.unTarStartTime = currentTimeMillis;
            }
        }

        AbstractCallable unTarTask =
                new UnTarTask(dataStore, dataStatus, backupId, appId);
        // The parent is attached before submission so it is already in place when the executor
        // starts the task.
        unTarTask.setParent(downloadTask);
        CallableExecutor.INSTANCE.submitTask(unTarTask);
        futures.add(unTarTask);
    }

    /**
     * 等待所有解压任务完成，检查是否有失败任务
     *
     * @throws CException 如果有任何解压任务失败
     */
    public final void throwIfUnTarFailed() throws CException {
        StringBuilder errorMsgBuilder = new StringBuilder();
        int errorCode = 0;
        Iterator it = futures.iterator();
        while (it.hasNext()) {
            // future.get blocks until that task ends, so the loop returns only after every
            // submitted task has finished or one wait is interrupted.
            Future<Object> future = ((UnTarTask) it.next()).getFuture();
            try {
                RestoreUnTarResult result = (RestoreUnTarResult)future.get();
                if (result.getCode() != 0) {
                    // Only the first failing code is kept; later ones just add to the message.
                    // Example: codes 0, 5, 7 give errorCode 5 and the message "errorCode:5,
                    // msg:…;errorCode:7, msg:…;".
                    if (errorCode == 0) {
                        errorCode = result.getCode();
                    }
                    errorMsgBuilder.append("errorCode:").append(result.getCode()).append(", msg:")
                            .append(result.getDesc()).append(";");
                }
            } catch (ExecutionException e) {
                ShareCloudTools.logError("RestoreUnTarHelper",
                    "RestoreUnTarHelper getUnTarResult ExecutionException error, msg = "
                            + e.getMessage());
                // A task that threw counts as failure 13063, again only when no earlier failure
                // set the code.
                if (errorCode == 0) {
                    errorCode = 13063;
                }
                errorMsgBuilder.append("errorCode:13063, msg:").append(e.getMessage()).append(";");
            } catch (InterruptedException e) {
                ShareCloudTools.logError("RestoreUnTarHelper",
                    "RestoreUnTarHelper getUnTarResult InterruptedException error, msg = "
                            + e.getMessage());
                // Restores the interrupt flag and aborts at once, leaving the remaining futures
                // unchecked.
                Thread.currentThread().interrupt();
                throw new CException(13063, "RestoreUnTarHelper getUnTarResult interrupted", "r_untar");
            }
        }
        // Successful tasks contribute nothing, so the exception is raised only if at least one
        // task failed.
        if (errorCode != 0) {
            throw new CException(errorCode, errorMsgBuilder.toString(), "r_untar");
        }
    }
}
