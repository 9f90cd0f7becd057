package com.hihonor.hncloud.backup.task.base;

import unnamed.TaskExecutor;

/**
 * Database tasks are removed from TaskExecutor on release, and end always returns null.
 */
public abstract class AbstractDbTask<T> extends AbstractCallable<T> {
    @Override
    public boolean syncLock() {
        return true;
    }

    @Override
    public CallableEnum getEnum() {
        return CallableEnum.BACKUP_DB;
    }

    @Override
    public void release() {
        TaskExecutor.remove(this);
    }

    @Override
    public T end() {
        return null;
    }
}
