/*
 * Base for backup jobs run as a Callable with cancellation support. call checks activity,
 * registers with an optional parent, runs the subclass's run, and records any failure as a
 * CException. It then always deregisters, clears child cancellables and marks itself ended before
 * returning end(). It calls release after end, and the Future stored with setFuture lets cancel
 * interrupt a submitted job.
 */
package com.hihonor.hncloud.backup.task.base;

import android.text.TextUtils;
import android.util.Log;

import com.hihonor.hncloud.base.exception.CException;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import unnamed.CallableExecutor;

public abstract class AbstractCallable<R> extends AbstractCancellable implements Callable {
    private volatile boolean isEnd;
    /**
     * Must be set before call runs for the job to be registered with, and removed from, the
     * parent.
     */
    private AbstractCancellable mParent;
    private Future<Object> future;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public void setParent(AbstractCancellable parent) {
        mParent = parent;
    }

    @Override
    public Object call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        Object r;
        try {
            // If ensureActive throws, run is skipped but the finally cleanup still runs.
            ensureActive();
            if (mParent != null) {
                mParent.addCancellable(this);
            }

            run();
        } catch (CException e) {
            // The first recorded exception wins. If it has no module, getModule fills it in.
            if (exception == null) {
                exception = e;
            }
            if (TextUtils.isEmpty(exception.getModule())) {
                exception.setModule(getModule());
            }
        } catch (final Exception e) {
            if (exception == null) {
                // Any other exception is wrapped with code 11000, its message and its stack trace,
                // but only if nothing was recorded earlier.
                exception = new CException(11000, e.getMessage() + Arrays.toString(e.getStackTrace()), getModule());
                Log.w(getTag(), "ICallable error.", e);
            }
        } finally {
            if (mParent != null) {
                mParent.removeCancellable(this);
            }
            clearCancellable();
            // isEnd is set before end() runs, so end() and other threads see the job as finished.
            // end's value is returned even when run failed.
            isEnd = true;
            r = end();

            release();

            NBSRunnableInstrumentation.sufRunMethod(this);
        }
        return r;
    }

    public abstract void run() throws Exception;

    public abstract CallableEnum getEnum();

    public abstract boolean syncLock();

    /**
     * Removes the job from CallableExecutor, then interrupts through the Future. It returns false
     * when no Future was ever set.
     */
    public boolean cancel() {
        CallableExecutor.INSTANCE.removeCallable(this);
        if (future != null) {
            return future.cancel(true);
        }
        return false;
    }

    public Future<Object> getFuture() {
        return future;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setFuture(final Future<Object> future) {
        this.future = future;
    }

    @Override
    public void awaitAbort() {

    }

    public abstract Object end();

    public abstract void release();

    public enum CallableEnum {
        BACKUP,
        BACKUP_LOCAL,
        BACKUP_CLOUD,
        BACKUP_DB,
        BACKUP_ASYNC,
        BACKUP_TAR
    }

}
