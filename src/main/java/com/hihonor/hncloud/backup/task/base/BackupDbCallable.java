/*
 * Database backup job of type BACKUP_DB with syncLock true. end always returns null, and release
 * removes it from AsyncExecutor, not CallableExecutor.
 */
package com.hihonor.hncloud.backup.task.base;

import unnamed.AsyncExecutor;

/**
 * 数据库备份任务父类
 */
public abstract class BackupDbCallable extends AbstractCallable {

    @Override
    public CallableEnum getEnum() {
        return CallableEnum.BACKUP_DB;
    }

    @Override
    public boolean syncLock() {
        return true;
    }

    @Override
    public void release() {
        AsyncExecutor.INSTANCE.removeCallable(this);
    }

    @Override
    public void awaitAbort() {

    }

    @Override
    public Object end() {
        return null;
    }
}
