/*
 * Base for BACKUP_LOCAL tasks, the same as the cloud base except for the category: the sync lock
 * is requested and release removes the task from CallableExecutor.
 */
package com.hihonor.hncloud.backup.task.base;

import unnamed.CallableExecutor;

public abstract class AbstractLocalTask<T> extends AbstractCallable<T> {
    @Override
    public boolean syncLock() {
        return true;
    }

    @Override
    public CallableEnum getEnum() {
        return CallableEnum.BACKUP_LOCAL;
    }

    @Override
    public void release() {
        CallableExecutor.removeCallable(this);
    }
}
