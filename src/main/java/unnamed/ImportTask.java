/*
 * Abstract base for an import job run as a Runnable. Subclasses supply run, cancel, the done and
 * cancelled queries and a type code, and they share fields for the context, file path, listener,
 * status and the done and cancelled flags.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

public abstract class ImportTask implements Runnable {
    public static final int IMPORT_FAIL = 0;
    public static final int IMPORT_FINISH = 1;
    public static final int IMPORT_SUCCESS = 2;
    Handler.Callback mCallback;
    Object mCallbackData;
    protected Context mContext;
    protected String mFilePath;
    protected boolean mIsCancelled;
    protected boolean mIsDone;
    protected ImportCallback mListener;
    protected int mStatus;
    /**
     * Transient, so serialization skips it; each task gets its own inspector.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public abstract boolean cancel(boolean mayInterruptIfRunning);

    public abstract int getType();

    public abstract boolean isCancelled();

    public abstract boolean isDone();

    @Override // java.lang.Runnable
    public abstract void run();
}
