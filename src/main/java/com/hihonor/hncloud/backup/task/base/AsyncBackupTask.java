/*
 * A BACKUP_ASYNC callable whose run, end and abort do nothing; syncLock always returns true, and
 * release removes this instance from AsyncExecutor.
 */
package com.hihonor.hncloud.backup.task.base;

import unnamed.AsyncExecutor;

public class AsyncBackupTask extends AbstractCallable {
    @Override
    public CallableEnum getEnum() {
        return CallableEnum.BACKUP_ASYNC;
    }

    @Override
    public void run() throws Exception {
    }

    @Override
    public Object end() {
        return null;
    }

    @Override
    public void awaitAbort() {

    }

    @Override
    public boolean syncLock() {
        return true;
    }

    @Override
    public void release() {
        AsyncExecutor.removeCallable(this);
    }
}
