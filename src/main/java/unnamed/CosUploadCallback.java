/*
 * Reports the outcome of one block upload back into a CosFileUploadTask. On error it writes the
 * message and error code 10304 into the task. On success it stores the response in the caller's
 * one-slot array. Both outcomes count down the task's block latch, so whatever waits on it can
 * continue. Progress updates the task's block and notifies its listener, and kind picks between
 * two progress variants; the other callbacks behave the same for every kind.
 */
package unnamed;

public final class CosUploadCallback implements UploadCallback {
    public final int kind;
    public final CosFileUploadTask task;
    public final String[] uploadRsp;
    public final String uploadError;

    /**
     * uploadRsp is shared with the caller and receives the success response in slot 0; uploadError
     * is appended to any exception message.
     */
    public CosUploadCallback(CosFileUploadTask cosFileUploadTask, String[] strArr, String str, int i) {
        this.kind = i;
        this.task = cosFileUploadTask;
        this.uploadRsp = strArr;
        this.uploadError = str;
    }

    @Override // unnamed.UploadCallback
    public final void onError(Exception exc) {
        switch (this.kind) {
            case 0:
                if (exc != null) {
                    CosFileUploadTask cosFileUploadTask = this.task;
                    // A null exception leaves mErrorMessage unchanged, but the error code is still
                    // set and the latch still released.
                    cosFileUploadTask.mErrorMessage = exc.getMessage() + this.uploadError;
                }
                this.task.mErrorCode = 10304;
                // Released on failure just as on success, so a waiter never stays blocked because
                // an error arrived instead of a result.
                CosFileUploadTask.getBlockCountDownLatch(this.task).countDown();
                return;
            default:
                if (exc != null) {
                    CosFileUploadTask cosFileUploadTask2 = this.task;
                    cosFileUploadTask2.mErrorMessage = exc.getMessage() + this.uploadError;
                }
                this.task.mErrorCode = 10304;
                CosFileUploadTask.getBlockCountDownLatch(this.task).countDown();
                return;
        }
    }

    @Override // unnamed.UploadCallback
    public final void onProgress(long j, long j2) {
        switch (this.kind) {
            case 0:
                // Progress is the fraction sent, e.g. 512 of 1024 gives 0.5.
                this.task.mBlock.setProgress(((float) j) / ((float) j2));
                // In this variant the recorded current offset is 28 below the reported count, e.g.
                // 1028 becomes 1000.
                this.task.mBlock.setCurrent(j - 28);
                if (this.task.mProgressListener != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The listener fires only when more than mUpdateDuration ms have passed since
                    // the last notice, except that the final callback, where current equals total,
                    // always gets through; each notice resets the timer.
                    if (currentTimeMillis - this.task.timeMills > this.task.mUpdateDuration || j == j2) {
                        this.task.timeMills = currentTimeMillis;
                        this.task.mProgressListener.uploadProgress(this.task.mAppName, "");
                        LogUtil.i("CosFileUploadTask", "uploadProgress current: " + j + ", total: " + j2);
                    }
                }
                return;
            default:
                // This variant records the raw count and notifies the listener on every callback
                // without throttling.
                this.task.mBlock.setProgress(((float) j) / ((float) j2));
                this.task.mBlock.setCurrent(j);
                if (this.task.mProgressListener != null) {
                    this.task.mProgressListener.uploadProgress(this.task.mAppName, "");
                    return;
                }
                return;
        }
    }

    @Override // unnamed.UploadCallback
    public final void onSuccess(String str) {
        switch (this.kind) {
            case 0:
                // The response is stored before the latch is counted down, so it is in place by
                // the time a waiter is released.
                this.uploadRsp[0] = str;
                CosFileUploadTask.getBlockCountDownLatch(this.task).countDown();
                return;
            default:
                this.uploadRsp[0] = str;
                CosFileUploadTask.getBlockCountDownLatch(this.task).countDown();
                return;
        }
    }

    @Override // unnamed.UploadCallback
    public final void onUploadIdReady(String str) {
        switch (this.kind) {
            case 0:
                this.task.mBlock.setUploadId(str);
                return;
            default:
                this.task.mBlock.setUploadId(str);
                return;
        }
    }
}
