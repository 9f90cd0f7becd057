/*
 * Runnable base for download tasks that holds protected transfer state (auth info, block, local
 * path, listeners, pause and cancel flags, error code and message) and an optional latch. Its own
 * run does no transfer work. countDownLatch releases one count of the latch when one is set.
 */
package unnamed;

import com.hihonor.hncloud.cfs.bean.AuthInfo;
import com.hihonor.hncloud.cfs.db.entity.Block;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.CountDownLatch;

public class BaseDownloadTask implements Runnable {
    protected static final int COMMON_PROGRESS_UPDATE_DURATION = 1000;
    protected static final int GALLERY_PROGRESS_UPDATE_DURATION = 500;

    protected byte[] fekBytes;
    protected boolean isCancel;
    protected boolean isPause;
    protected String mAppName;
    protected AuthInfo mAuthInfo;
    protected Block mBlock;
    protected CountDownLatch mCountDownLatch;
    protected int mErrorCode;
    protected String mErrorMessage;
    protected TaskInterruptionListener mListener;
    protected String mLocalFilePath;
    protected TransferProgressListener mProgressListener;
    protected String mType;
    protected long mUpdateDuration;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Starts at 0 for each new task.
     */
    protected long timeMills = 0;

    @Override
    public void run() {
        // The instrumentation pre and post hooks enclose an empty body, so this run only reports
        // to the agent.
        NBSRunnableInstrumentation.preRunMethod(this);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * When no latch is set this call does nothing, so it is harmless to call it unconditionally.
     */
    public void countDownLatch() {
        CountDownLatch countDownLatch = this.mCountDownLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }
}
