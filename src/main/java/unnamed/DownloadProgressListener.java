/*
 * Receives download progress for a COS download task. It records the completed fraction on the
 * task's block and, at a throttled rate, notifies the task's progress listener and logs the
 * progress.
 */
package unnamed;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

public final class DownloadProgressListener implements CosXmlProgressListener {
    public final CosFileDownloadTask downloadTask;
    public final String fileName;

    public DownloadProgressListener(CosFileDownloadTask task, String fileName) {
        this.downloadTask = task;
        this.fileName = fileName;
    }

    @Override
    public final void onProgress(long progress, long max) {
        ShareCloudTools.logDebug("CosFileDownloadTask", "downloadProgress begin ");
        CosFileDownloadTask task = this.downloadTask;
        // The block's progress is a fraction: 512 of 2048 bytes gives 0.25. It is set on every
        // callback, even when no listener is registered.
        task.mBlock.setProgress(((float) progress) / max);
        if (task.mProgressListener == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Notifies only when more than mUpdateDuration ms have passed since the last notification,
        // but always on completion (progress equals max), so the final state is never dropped.
        if (currentTimeMillis - task.timeMills > task.mUpdateDuration || progress == max) {
            task.timeMills = currentTimeMillis;
            task.mProgressListener.downloadProgress(task.mAppName, CosFileDownloadTask.getLocalId(task));
            StringBuilder sb = new StringBuilder("downloadProgress current: ");
            sb.append(progress);
            sb.append(", thread: ");
            sb.append(Thread.currentThread().getName());
            sb.append(", savedFileName: ");
            String savedFileName = this.fileName;
            sb.append(savedFileName);
            ShareCloudTools.logDebug("CosFileDownloadTask", sb.toString());
        }
    }
}
