/*
 * Base for BACKUP_DB tasks: they request the sync lock, return null from end(), and on release
 * remove themselves from AsyncExecutor rather than CallableExecutor.
 */
package com.hihonor.hncloud.backup.task.base;

import unnamed.AsyncExecutor;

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
        AsyncExecutor.removeCallable(this);
    }

    @Override
    public T end() {
        return null;
    }
}
