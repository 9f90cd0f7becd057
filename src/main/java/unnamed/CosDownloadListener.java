/*
 * Receives the COS SDK's result for one block download of a CosFileDownloadTask and records the
 * outcome on the task's block. On failure it stores error code 10202 and a message, and flags a
 * retry when the stream ended too early. On success it records the elapsed time and the CRC64
 * header, marks the block downloaded, checks decryption for the gallery app and stores the ETag.
 * Both callbacks count down the task's block latch once, so the waiting thread goes on whatever
 * the outcome.
 */
package unnamed;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;

public final class CosDownloadListener implements CosXmlResultListener {
    public final CosFileDownloadTask task;

    public final String savedFileName;

    /**
     * Millisecond timestamp used to compute this block's elapsed time on success.
     */
    public final long startTime;

    public final String decryptKey;

    /**
     * One-slot array shared with whoever built this listener; etags[0] stays unset on failure, on
     * decrypt failure or on an exception.
     */
    public final String[] etags;

    public CosDownloadListener(CosFileDownloadTask task, String savedFileName,
                        long startTime, String decryptKey, String[] etags) {
        this.task = task;
        this.savedFileName = savedFileName;
        this.startTime = startTime;
        this.decryptKey = decryptKey;
        this.etags = etags;
    }

    @Override
    public void onFail(CosXmlRequest req, CosXmlClientException e1, CosXmlServiceException e2) {
        ShareCloudTools.logError("CosFileDownloadTask", "downLoadFile onFail: order: " + task.mBlock.getOrder()
                + ",mDownloadFileName: " + CommonUtils.maskMiddle(CosFileDownloadTask.getDownloadFileName(task))
                + ",objectKey: " + task.mBlock.getObjectKey() + ",fid: " + task.mBlock.getFid());
        // The client exception is handled first. If both are null, only the latch is counted down
        // and the block's error fields are left as they were.
        if (e1 != null) {
            String errorMsg = e1.getMessage();
            if (errorMsg != null) {
                // The retry flag is set only when there is a message, and it is true only when the
                // message reports an unexpected end of stream.
                CosFileDownloadTask.setShouldRetry(task, errorMsg.contains("unexpected end of stream"));
            }
            task.mBlock.setErrorCode(10202);
            task.mBlock.setErrorMsg(e1.errorCode + ":" + e1.getMessage());
            ShareCloudTools.logErrorWithThrowable("CosFileDownloadTask",
                    "downLoadFile onFail CosXmlClientException: ", e1);
        } else if (e2 != null) {
            task.mBlock.setErrorCode(10202);
            task.mBlock.setErrorMsg(e2.getErrorCode() + ":" + e2.getErrorMessage());
            ShareCloudTools.logErrorWithThrowable("CosFileDownloadTask",
                    "downLoadFile onFail CosXmlServiceException: ", e2);
        }
        // Counting down after the error is recorded lets the waiting thread read the block's error
        // code.
        CosFileDownloadTask.getBlockCountDownLatch(task).countDown();
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        String threadName = Thread.currentThread().getName();
        ShareCloudTools.logDebug("CosFileDownloadTask", "downLoadFile onSuccess: " + threadName
                + ", savedFileName: " + savedFileName
                + ", block order: " + task.mBlock.getOrder());

        // 计时
        long costtime = System.currentTimeMillis() - startTime;
        // Each successful block's elapsed time is added to a global collection.
        GlobalState.downloadCostTimes.add(costtime);
        System.currentTimeMillis();
        COSXMLDownloadTask.COSXMLDownloadTaskResult downloadResult = (COSXMLDownloadTask.COSXMLDownloadTaskResult) result;
        ShareCloudTools.logDebug("CosFileDownloadTask",
                "mDownloadFileName: " + CosFileDownloadTask.getDownloadFileName(task)
                        + ",eTag: " + downloadResult.eTag);
        // 获得当前分片 CRC64
        String cosCrc64 = result.getHeader("x-cos-hash-crc64ecma");
        // If the header is absent, null is stored.
        task.mBlock.setCosCRC64(cosCrc64);

        try {
            /**
             * 下载完成,将分片标记status
             */
            CosFileDownloadTask.markBlockDownloaded(task);

            if (FileUtilsCore.isGalleryApp(task.mAppName)) {
                // A decrypt failure returns early, skipping the ETag; the finally block still
                // counts down the latch.
                if (CosFileDownloadTask.checkDecryptFail(task, cosCrc64, decryptKey, savedFileName)) {
                    ShareCloudTools.logError("CosFileDownloadTask", "downLoadFile DecryptFail");
                    return;
                }
            }
            etags[0] = downloadResult.eTag;
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("CosFileDownloadTask",
                    "fileDownload download onSuccess() error ", e);
        } finally {
            // Runs on every path, including the early return and any exception, so the waiter is
            // never left blocked by this callback.
            CosFileDownloadTask.getBlockCountDownLatch(task).countDown();
        }
    }
}
