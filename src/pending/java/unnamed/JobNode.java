/*
 * Base class for handler nodes attached to a coroutine job. The job field must be assigned before
 * getJob, dispose or toString is called, and dispose removes the node from that job. Subclasses
 * decide whether they fire only once and how they react to cancellation.
 */
package unnamed;

import kotlinx.coroutines.JobSupport;

public abstract class JobNode extends kotlinx.coroutines.internal.a implements DisposeHandle, TaskSource {
    public JobSupport job;

    @Override
    public final StateSnapshot getTask() {
        return null;
    }

    @Override
    public final void dispose() {
        getJob().removeNode$kotlinx_coroutines_core(this);
    }

    public BaseCallback getParent() {
        return getJob();
    }

    public final JobSupport getJob() {
        JobSupport jobSupport = this.job;
        if (jobSupport != null) {
            return jobSupport;
        }
        // throwUninitializedProperty throws, so the following throw null is never reached; it only
        // lets the method compile without a return value.
        Preconditions2.throwUninitializedProperty("job");
        throw null;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    public abstract boolean isOneShot();

    public abstract void onCancel(Throwable th);

    @Override
    public final String toString() {
        // Prints the class name and the hex addresses of both the node and its job, such as
        // "Foo@1a2b[job@3c4d]".
        return getClass().getSimpleName() + '@' + CollectionUtils.toHexAddress(this) + "[job@" + CollectionUtils.toHexAddress(getJob()) + ']';
    }
}
