/*
 * Serves two roles through loosely typed public fields. As a push-token callback, it logs the time
 * since startTime and then either reports a failure as a common-service exception with result code
 * 2 or, when a context is available, saves the received token under application_info preferences.
 * In both cases it then counts down the CountDownLatch taken from state so that a waiting thread
 * can continue. As a thumbnail batch monitor, addDownloadSize accumulates sizes into the
 * DownloadStats held in state. reportBatchEnd then copies its counters into the ConcurrentHashMap
 * in reportParams, sends them as one event, clears the map and nulls state, which ends that batch.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.MainActivity;
import com.hihonor.hncloud.router.push.PushCallBack;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public final class ThumbnailDownBatchMonitor implements PushCallBack {
    /**
     * Cast to a CountDownLatch by the push callbacks and to DownloadStats by the batch methods.
     * reportBatchEnd sets it to null.
     */
    public Object state;
    /**
     * Epoch milliseconds that elapsed times are measured from. The no-argument constructor leaves
     * it at 0.
     */
    public long startTime;

    /**
     * Read as a Context in onSuccess and as a ConcurrentHashMap of event fields in the batch
     * methods.
     */
    public Object reportParams;

    public ThumbnailDownBatchMonitor() {
    }

    public ThumbnailDownBatchMonitor(MainActivity owner, MainActivity activity) {
        state = owner;
        this.startTime = 0;
        reportParams = new WeakReference<Context>(activity);
    }

    @Override
    public void onFailure(String pushToken1) {
        ShareCloudTools.logError("CoreConfigManager", "tryGetPushToken onFail, cost time: "
                + (System.currentTimeMillis() - startTime));
        // The latch is released after this report, so the waiting thread continues even though no
        // token was obtained.
        LinkedHashMap<String, String> reportData = new LinkedHashMap<>();
        reportData.put("serviceName", "push");
        reportData.put("resultCode", "2");
        reportData.put("msg", "tryGetPushToken onFail");
        HiAnalyticsUtil.reportCommonServiceException(reportData);
        ((CountDownLatch) state).countDown();
    }

    @Override
    public void onSuccess(Object pushToken) {
        final String token = (String) pushToken;
        ShareCloudTools.logInfo("CoreConfigManager", "getPushToken success, cost time: "
                + (System.currentTimeMillis() - startTime));
        Context context = (Context) reportParams;
        // Without a context the token is not persisted, but the latch is still released.
        if (context != null) {
            SpUtils.putStringValue(context, "application_info", "pushToken", token);
        }
        ((CountDownLatch) state).countDown();
    }

    public void reportBatchEnd(final String pkg) {
        ShareCloudTools.logDebug("ThumbnailDownBatchMonitor", "endBatchDownload.");
        // Non-gallery packages, or a monitor whose stats or map is missing, report nothing. After
        // one report state is null, so repeat calls return here.
        if (!BigIntMath.isGalleryType(pkg)
                || reportParams == null || state == null) {
            return;
        }
        final long totalCons = System.currentTimeMillis() - startTime;
        DownloadStats downInfo = (DownloadStats) state;

        final int downNum = downInfo.downloadNum;
        final int pauseNum = downInfo.pauseNum;
        final int resumeNum = downInfo.resumeNum;
        final int cancelNum = downInfo.cancelNum;
        final int batchCount = downInfo.batchNum;

        // downloadType 1 marks a batch that downloaded something with no pause, resume or cancel;
        // otherwise the key is not set. Values put below are never null, because ConcurrentHashMap
        // rejects nulls, which is why pkg falls back to "".
        if (downNum != 0 && pauseNum == 0 && resumeNum == 0 && cancelNum == 0) {
            ((ConcurrentHashMap) reportParams).put("downloadType", "1");
        }

        ((ConcurrentHashMap) reportParams).put("eventName", "thumbnail_download_batch_monitor");
        ((ConcurrentHashMap) reportParams).put("appName", pkg == null ? "" : pkg);
        ((ConcurrentHashMap) reportParams).put("downloadNum", String.valueOf(downNum));
        ((ConcurrentHashMap) reportParams).put("downloadBatchNum", String.valueOf(batchCount));
        ((ConcurrentHashMap) reportParams).put("downloadFileSize", String.valueOf((int) downInfo.fileSize));
        ((ConcurrentHashMap) reportParams).put("pauseNum", String.valueOf(pauseNum));
        ((ConcurrentHashMap) reportParams).put("resumeNum", String.valueOf(resumeNum));
        ((ConcurrentHashMap) reportParams).put("cancelNum", String.valueOf(cancelNum));
        ((ConcurrentHashMap) reportParams).put("consumeTime", String.valueOf(totalCons));

        // downloadFileSize was put above truncated to int, so 1536.7 is reported as "1536".
        final String eventId = "880705030005";
        final String nsp = "900000472";
        ConcurrentHashMap params = (ConcurrentHashMap) reportParams;
        ShareCloudTools.logDebug("ThumbnailDownBatchMonitor", "report, eventId = " + eventId);
        if (params != null) {
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                ShareCloudTools.logDebug("ThumbnailDownBatchMonitor",
                        entry.getKey() + " --> " + entry.getValue());
            }
            // A LinkedHashMap copy is sent because the shared map is cleared just after.
            HiAnalyticsUtil.sendOmEventWithId(eventId, nsp, new LinkedHashMap<>(params));
        }

        ShareCloudTools.logDebug("ThumbnailDownBatchMonitor", "release.");
        ((ConcurrentHashMap) reportParams).clear();
        // Clearing the map and nulling state ends the batch, and addDownloadSize then does nothing
        // until a new DownloadStats is set.
        state = null;
    }

    public void addDownloadSize(String pkg, double addSize) {
        // Sizes accumulate as doubles; for example, adding 1024.0 twice gives 2048.0. Nothing is
        // added for non-gallery packages or before stats exist.
        if (!BigIntMath.isGalleryType(pkg) || reportParams == null) {
            return;
        }
        DownloadStats downBean = (DownloadStats) state;
        if (downBean != null) {
            downBean.fileSize += addSize;
        }
    }

}
