/*
 * Changes the backup switch state of one app as a database write task. run hands a
 * BackupSwitchTask, built from this task, the new state, the value 3 and the app id, to the
 * repository's DbExecutor. It then logs the Integer that safeWrite returns.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.BackupDbCallable;

/**
 * ClassName: UpdateSwitchTask
 * Description: 修改开关状态数据任务
 *
 */
public class UpdateSwitchTask extends BackupDbCallable {
    final BackupRepository repository;
    final String appId;
    final int switchState;

    public UpdateSwitchTask(
            final BackupRepository repository,
            final String appId,
            final int switchState) {
        this.repository = repository;
        this.appId = appId;
        this.switchState = switchState;
    }

    /**
     * Called by the write callback to perform the switch update.
     */
    public static Integer invokeUpdateSwitch(UpdateSwitchTask task, String appId, int switchState) {
        // Static bridge that gives code outside this class access to the private updateSwitch.
        return task.updateSwitch(appId, switchState);
    }

    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() {
        DbExecutor dbExecutor = repository.dbExecutor;
        // The result of safeWrite is cast to Integer and unboxed for logValue, so the write
        // callback must return a non-null Integer.
        LogUtils.logValue((Integer) dbExecutor.safeWrite(new BackupSwitchTask(this, switchState, 3, appId)),
                "updateBackupOptionsSwitch id:", "BackupRepository");
    }

    /**
     * 更改备份开关状态
     */
    private Integer updateSwitch(String appId, int switchState) {
        // Returns the DAO's result for the update of the row that matches appId.
        return repository
                .optionsInfoDao
                .updateSwitchByAppId(
                        appId,
                        switchState);
    }
}
