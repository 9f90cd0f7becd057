/*
 * Local backup job of type BACKUP_LOCAL with syncLock true. release drops it from
 * CallableExecutor, and subclasses supply run and end.
 */
package com.hihonor.hncloud.backup.task.base;

import unnamed.CallableExecutor;

/**
 * 本地备份任务父类
 */
public abstract class BackupLocalCallable extends AbstractCallable {

    @Override
    public CallableEnum getEnum() {
        return CallableEnum.BACKUP_LOCAL;
    }

    @Override
    public boolean syncLock() {
        return true;
    }

    @Override
    public void awaitAbort() {

    }

    @Override
    public void release() {
        CallableExecutor.INSTANCE.removeCallable(this);
    }

}
