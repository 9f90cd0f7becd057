/*
 * Concrete BACKUP_ASYNC task whose run does nothing and whose end returns null; it requests the
 * sync lock and, on release, removes itself from AsyncExecutor.
 */
package com.hihonor.hncloud.backup.task.base;

import unnamed.AsyncExecutor;

/**
 * 异步处理任务
 */

public class AsyncProcessTask<T> extends AbstractCallable<T> {
    @Override
    public void run() throws Exception {
    }

    @Override
    public boolean syncLock() {
        return true;
    }

    @Override
    public CallableEnum getEnum() {
        return CallableEnum.BACKUP_ASYNC;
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
