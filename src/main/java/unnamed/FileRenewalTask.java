/*
 * Keeps a transfer's authorization alive by renewing it on a shared scheduler. run calls renewFile
 * synchronously and, on success, reschedules itself through start. A missing result or an
 * exception ends the chain without retrying. stop sets a flag that later start calls check under
 * the same lock, so a renewal already in flight cannot reschedule.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.cfs.bean.FileRenewalInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps a file transfer's authorization alive: asks /cfs/extend after the start delay, then again
 * at half of each new expiry plus a minute, until stopped.
 */
public final class FileRenewalTask implements Runnable {
    /**
     * One daemon thread is shared by every task, so renewals run one at a time and a slow call
     * delays the others.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "FileRenewalTask");
        thread.setDaemon(true);
        return thread;
    });
    public final String traceId;
    public final String cloudPath;
    public final long fid;
    public final String action;
    private boolean stopped;
    private ScheduledFuture<?> future;

    public FileRenewalTask(String traceId, String cloudPath, long fid, String action) {
        this.traceId = traceId;
        this.cloudPath = cloudPath;
        this.fid = fid;
        this.action = action;
    }

    public synchronized void start(long delayMillis) {
        if (!stopped) {
            // Once stopped is set, this schedules nothing.
            future = SCHEDULER.schedule(this, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void stop() {
        stopped = true;
        if (future != null) {
            // With false, a renewal already running is not interrupted; its own start call then
            // sees stopped and does nothing.
            future.cancel(false);
        }
    }

    @Override
    public void run() {
        try {
            BaseResp<FileRenewalInfo> resp = ApiClient.getInstance().renewFile(cloudPath, fid, action, traceId).execute().data;
            FileRenewalInfo info = resp == null ? null : resp.getData();
            if (info != null) {
                ShareCloudTools.logInfo("FileRenewalTask", "renew fid:" + fid + " expiredTime:" + info.getExpiredTime());
                // For example, an expiredTime of 600 gives (300 + 60) * 1000 = 360000 ms until the
                // next renewal.
                start((info.getExpiredTime() / 2 + 60) * 1000L);
                return;
            }
            ShareCloudTools.logWarning("FileRenewalTask", "renew fid:" + fid + " no renewal info");
        } catch (Exception e) {
            ShareCloudTools.logWarning("FileRenewalTask", "renew fid:" + fid + " error:" + e.getMessage());
        }
    }
}
