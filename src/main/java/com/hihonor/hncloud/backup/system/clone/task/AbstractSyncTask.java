/*
 * One-shot waiter for a clone task's result: a worker stores a value with setResult, then calls
 * endByResult to release threads blocked in syncWaitResult. setAbort releases waiters too, leaving
 * whatever result was set, possibly null. Because the latch starts at one, only the first release
 * counts.
 */
package com.hihonor.hncloud.backup.system.clone.task;

import androidx.annotation.Keep;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 同步任务
 */
@Keep
public abstract class AbstractSyncTask<T> implements ICloneTask<T> {

    private T result;

    private CountDownLatch countDownLatch = new CountDownLatch(1);

    public void endByResult() {
        if (countDownLatch != null && countDownLatch.getCount() > 0) {
            countDownLatch.countDown();
        }
    }

    public T getResult() {
        return result;
    }

    public void setAbort() {
        if (countDownLatch != null && countDownLatch.getCount() != 0) {
            countDownLatch.countDown();
        }
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void syncWaitResult() throws InterruptedException {
        countDownLatch.await();
    }

    /**
     * Returns false if the time runs out before a release, and getResult may still be null then.
     */
    public boolean syncWaitResult(long time, TimeUnit timeUnit) throws InterruptedException {
        return countDownLatch.await(time, timeUnit);
    }

}
