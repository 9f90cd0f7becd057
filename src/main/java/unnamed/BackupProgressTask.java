package unnamed;

/**
 * Market install callback of one restore download task: progress is scaled into the task's percent,
 * success re-sends the task's current percent.
 */
public final class BackupProgressTask implements InstallResultCallback {
    public final RestoreDataDownloadTask downloadTask;

    public BackupProgressTask(RestoreDataDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
        if (totalSize > 0) {
            AsyncExecutor.INSTANCE.submit(new ProgressUpdateTask(this, (float) currentSize / totalSize), false);
        }
    }

    @Override
    public void onSuccess(String message) {
        AsyncExecutor.INSTANCE.submit(new AbortTask(this), false);
    }
}
