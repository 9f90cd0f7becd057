/*
 * Tracks one backup slot of a given taskType: its current record, its app list, the
 * CloudBackupTask held for it and a cancelled flag. startBackupTask creates a task and submits it
 * through BackupTaskExecutor only when none is held. pauseTask and stopTask cancel the task, and
 * either stopTask or startBackupTask may clear the record and apps through reset. backupRecord and
 * appInfoList are used under the instance lock. backupTask is a plain field read without that
 * lock, and mCancelled is volatile so other threads see its latest value.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.task.base.AbstractCallable;
import com.hihonor.hncloud.backup.task.BackupTaskManager;

import java.util.ArrayList;
import java.util.List;

public final class BackupTaskInfo {
    public volatile boolean mCancelled;
    public final int taskType;
    public final ArrayList appInfoList = new ArrayList();
    public BackupRecordInfo backupRecord = null;
    public CloudBackupTask backupTask = null;

    public BackupTaskInfo(int taskType) {
        this.taskType = taskType;
    }

    public synchronized String getBackupId() {
        BackupRecordInfo backupRecordInfo = this.backupRecord;
        if (backupRecordInfo != null) {
            return backupRecordInfo.getBackupId();
        }
        return null;
    }

    public synchronized BackupRecordInfo getBackupRecord() {
        return this.backupRecord;
    }

    /**
     * Returns a copy so callers can use the list after the lock is released without seeing later
     * setAppInfoList or reset changes.
     */
    public synchronized ArrayList getAppInfoList() {
        return new ArrayList(this.appInfoList);
    }

    public synchronized void setAppInfoList(List appInfoList) {
        Preconditions2.requireNonNullParam(appInfoList, "appInfoList");
        // The contents are replaced in place because the field itself is final.
        this.appInfoList.clear();
        this.appInfoList.addAll(appInfoList);
    }

    public boolean existUnfinishedTask() {
        logMessage("existUnfinishedTask backupInfo:" + this);
        // True when the record is unfinished or a task object is still held, even if that task has
        // ended.
        if (!isUnfinished() && this.backupTask == null) {
            return false;
        }
        return true;
    }

    public boolean isUnfinished() {
        BackupRecordInfo backupRecord = getBackupRecord();
        // No record counts as finished, and any record whose status is not 4 counts as unfinished.
        if (backupRecord != null && backupRecord.getStatus() != 4) {
            return true;
        }
        return false;
    }

    public boolean isTaskRunning() {
        CloudBackupTask taskInfo = this.backupTask;
        logMessage("isTaskRunning backupTask:" + taskInfo);
        if (taskInfo != null) {
            return true;
        }
        return false;
    }

    public synchronized void reset() {
        ShareCloudTools.logInfo("BackupTaskInfo", "reset mBackupId:" + getBackupId());
        this.backupRecord = null;
        this.appInfoList.clear();
    }

    public void pauseTask(int i, String errMsg) {
        Preconditions2.requireNonNullParam(errMsg, "errMsg");
        CloudBackupTask taskInfo = this.backupTask;
        ShareCloudTools.logInfo("BackupTaskInfo", "pauseTask backupTask:" + taskInfo + " errorCode:" + i + " errMsg:" + errMsg);
        if (!existUnfinishedTask()) {
            return;
        }
        if (taskInfo != null && taskInfo.isActive()) {
            // Pause codes cancel with the caller's code and message, filling an empty message from
            // SpUtils.getPausedReason; any other code cancels with code 1 and "cancel".
            if (SpUtils.isPauseCode(i)) {
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = SpUtils.getPausedReason(i);
                    Preconditions2.requireNonNullValue(errMsg, "getPausedReason(...)");
                }
                taskInfo.cancel(true, i, errMsg);
                return;
            }
            taskInfo.cancel(false, 1, "cancel");
        }
    }

    public boolean startBackupTask() {
        CloudBackupTask taskInfo = this.backupTask;
        logMessage("startBackupTask backupTask:" + this);
        // Type 0 only checks for a held task; it neither clears mCancelled nor resets earlier
        // state.
        if (this.taskType == 0) {
            if (taskInfo == null) {
                CloudBackupTask callableItem = new CloudBackupTask(this.taskType);
                BackupTaskExecutor.submitTask(callableItem);
                // This class sets backupTask only here, so later starts return false while the
                // field still holds this task.
                this.backupTask = callableItem;
                return true;
            }
            return false;
        }
        this.mCancelled = false;
        if (taskInfo == null) {
            // Record and apps are cleared only when no unfinished record exists, so an unfinished
            // record stays for the new task.
            if (!isUnfinished()) {
                reset();
            }
            CloudBackupTask callableItem2 = new CloudBackupTask(this.taskType);
            BackupTaskExecutor.submitTask(callableItem2);
            this.backupTask = callableItem2;
            return true;
        }
        return false;
    }

    /**
     * Returns true only when it cancelled a running unfinished task.
     * Otherwise it clears state, marks the task cancelled and returns false.
     */
    public boolean stopTask() {
        AbstractCallable backupTask = this.backupTask;
        boolean isUnfinished = isUnfinished();
        Boolean isEnd = backupTask != null ? Boolean.valueOf(backupTask.isEnd()) : null;
        ShareCloudTools.logInfo("BackupTaskInfo", "stopTask backupTask:" + backupTask + " isUnfinished:" + isUnfinished + " isEnd:" + isEnd);
        // The cancel branch keeps the record, the app list and mCancelled as they were.
        if (isUnfinished() && backupTask != null && !backupTask.isEnd()) {
            backupTask.cancel(true, 0, "");
            return true;
        }
        reset();
        this.mCancelled = true;
        return false;
    }

    public void logMessage(String message) {
        // The tag carries the type, for example BackupTaskInfo0 for taskType 0.
        ShareCloudTools.logInfo("BackupTaskInfo" + this.taskType, message);
    }

    @Override
    public String toString() {
        BackupRecordInfo backupRecord = getBackupRecord();
        // Without a record, the status name is looked up for 0 and the error code shown is 0.
        String statusName = SpUtils.getStatusName(backupRecord != null ? backupRecord.getStatus() : 0);
        int errorCode = backupRecord != null ? backupRecord.getErrorCode() : 0;
        String backupId = getBackupId();
        boolean cancelled = this.mCancelled;
        StringBuilder sb = new StringBuilder("BackupTaskInfo{mBackupId='");
        sb.append(backupId);
        sb.append("' mBackupRecord=");
        sb.append(backupRecord);
        sb.append(" backupState=");
        LogUtil2.appendState(errorCode, statusName, " code=", " mCancelled=", sb);
        return StringUtils2.appendBoolean(sb, cancelled, "}");
    }
}
