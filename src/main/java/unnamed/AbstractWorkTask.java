/*
 * Runs a unit of work as a cancellable child of a parent job: execute registers the task with the
 * parent, checks for cancellation, calls doWork and wraps its result in a BackupResult. Any
 * failure is turned into a CException, stored, used to cancel this task, and rethrown after the
 * task's children have finished aborting. ensureActive copies a parent's cancellation onto this
 * task before the usual check.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.backup.task.base.Cancellable;
import com.hihonor.hncloud.base.exception.CException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractWorkTask extends AbstractCancellable {
    public final AbstractCancellable parentJob;
    public final boolean clearOnFinish;

    public AbstractWorkTask(AbstractCancellable parentJob) {
        this(parentJob, true);
    }

    public AbstractWorkTask(AbstractCancellable parentJob, boolean clearOnFinish) {
        super();
        // A null parent is rejected here, before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parentJob, "parent");
        this.parentJob = parentJob;
        this.clearOnFinish = clearOnFinish;
    }

    public abstract Object doWork(Object th) throws Exception;

    public final BackupResult execute(Object th) {
        Object result;
        AbstractWorkTask thisJob = this;
        AbstractCancellable parencJob = parentJob;
        boolean thisClearOnFinish = clearOnFinish;
        try {
            logInfo("doWork start");
            parencJob.addCancellable(thisJob);
            // Checks cancellation before doWork, so a task whose parent was already cancelled
            // never starts its work.
            ensureActive();
            result = doWork(th);
            return new BackupResult(result);
        } catch (Exception th2) {
            CException cExc;
            // Example: IOException("timeout") becomes CException(12000, "timeout"); any other
            // non-CException gets code 11000 and its message followed by the stack trace.
            if (th2 instanceof IOException) {
                cExc = new CException(12000, th2.getMessage());
            } else if (!(th2 instanceof CException)) {
                String stackTrace = Arrays.toString(th2.getStackTrace());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stackTrace, "toString(...)");
                String concat = th2.getMessage() + stackTrace;
                cExc = new CException(11000, concat);
            } else {
                cExc = (CException) th2;
            }
            exception = cExc;
            if (TextUtils.isEmpty(cExc.getModule())) {
                cExc.setModule(getModule());
            }
            logInfo("doWork  exception:" + exception);
            // Children are copied before cancel, so the wait loop below walks a fixed list.
            List childrenList = new ArrayList(getMChildren());
            cancel(SpUtils.toAbortCode(cExc.code), cExc.code, cExc.getMessage());
            parencJob.removeCancellable(thisJob);
            Iterator it = childrenList.iterator();
            while (it.hasNext()) {
                ((Cancellable) it.next()).awaitAbort();
            }
            CException error = exception;
            kotlin.jvm.internal.Intrinsics.checkNotNull(error);
            // Thrown only after every child has finished aborting; the catch never returns
            // normally.
            throw sneakyThrow(error);
        } finally {
            logInfo("doWork end");

            // With clearOnFinish false, a task that succeeds stays registered with the parent.
            if (thisClearOnFinish) {
                clearCancellable();
                parencJob.removeCancellable(thisJob);
            }
        }
    }

    @Override
    public final void ensureActive() {
        AbstractCancellable parentJob = this.parentJob;
        // A stopped parent cancels this still-active child with the parent's suspend flag, abort
        // code and message.
        if (!parentJob.isActive() && isActive()) {
            cancel(parentJob.isSuspend(), parentJob.getAbortCode(), parentJob.getAbortMessage());
        }
        try {
            super.ensureActive();
        } catch (CException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a possibly checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
