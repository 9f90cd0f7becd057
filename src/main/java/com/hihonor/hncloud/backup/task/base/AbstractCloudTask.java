/*
 * Base for tasks in the BACKUP_CLOUD category: they request the sync lock and, on release, remove
 * themselves from CallableExecutor.
 */
package com.hihonor.hncloud.backup.task.base;

import unnamed.CallableExecutor;

public abstract class AbstractCloudTask<T> extends AbstractCallable<T> {
    @Override
    public boolean syncLock() {
        return true;
    }

    @Override
    public CallableEnum getEnum() {
        return CallableEnum.BACKUP_CLOUD;
    }

    @Override
    public void release() {
        CallableExecutor.removeCallable(this);
    }
}
