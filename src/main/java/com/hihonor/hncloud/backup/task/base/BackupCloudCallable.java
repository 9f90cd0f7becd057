/*
 * Cloud-side backup job of type BACKUP_CLOUD with syncLock true. release drops it from
 * CallableExecutor, and subclasses supply run and end.
 */
package com.hihonor.hncloud.backup.task.base;

import unnamed.CallableExecutor;

/**
 * 云侧备份任务父类
 */
public abstract class BackupCloudCallable extends AbstractCallable {

    @Override
    public CallableEnum getEnum() {
        return CallableEnum.BACKUP_CLOUD;
    }

    @Override
    public boolean syncLock() {
        return true;
    }

    @Override
    public void release() {
        CallableExecutor.INSTANCE.removeCallable(this);
    }

    @Override
    public void awaitAbort() {

    }
}
