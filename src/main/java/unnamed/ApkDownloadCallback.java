/*
 * Handles the result of an HTTP request for an APK. A successful response is handed to a
 * background task. A failure or an error status records a code in the shared DownloadResult and
 * counts down the latch that a caller waits on. On the success path the latch is not counted down
 * here, so releasing the waiting thread is left to the submitted DownloadResponseTask, which is
 * given this callback.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import okhttp3.Response;

public final class ApkDownloadCallback implements ApiResponseCallback {
    public final TimeRecord repository;
    public final String url;
    public final InstallResultCallback request;
    public final String filePath;
    public final DownloadResult result;
    public final CountDownLatch doneLatch;
    public final File existingFile;

    public ApkDownloadCallback(TimeRecord repository, String url, InstallResultCallback request, String filePath, DownloadResult result, CountDownLatch doneLatch, File existingFile) {
        this.repository = repository;
        this.url = url;
        this.request = request;
        this.filePath = filePath;
        this.result = result;
        this.doneLatch = doneLatch;
        this.existingFile = existingFile;
    }

    @Override
    public void onFailure(ApiCall call, Throwable throwable) {
        DownloadResult downloadResult = this.result;
        // No HTTP status exists on this path, so both code and errorCode get the same value.
        downloadResult.setCode(11016);
        downloadResult.errorCode = 11016;
        if (throwable != null) {
            downloadResult.setDescribe(throwable.toString());
            ShareCloudTools.error("RecoverDownloadRepository", "downloadApkByUrl onFailure, error msg = " + throwable.toString());
        }
        // Released on every failure, even when throwable is null, so this path never leaves the
        // waiting thread blocked.
        this.doneLatch.countDown();
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        Response rawResponse = response.rawResponse;
        if (rawResponse.isSuccessful()) {
            // Only the HTTP status decides success. The body is handled off the callback thread,
            // and the task reaches result, latch and paths through this callback object.
            AsyncExecutor.INSTANCE.submit(new DownloadResponseTask(this, response), false);
        } else {
            ShareCloudTools.error("RecoverDownloadRepository", "downloadApkByUrl response error, error code = " + rawResponse.code());
            int code = rawResponse.code();
            DownloadResult downloadResult = this.result;
            // 416: the requested range is past the end, so the partial file is already complete.
            if (code == 416 && this.existingFile.exists()) {
                this.existingFile.renameTo(new File(filePath));
                // Reports code 0 after the partial file is moved to filePath.
                downloadResult.setCode(0);
            } else {
                downloadResult.setCode(11016);
                // Here errorCode keeps the HTTP status, for example 404, while code stays 11016,
                // unlike onFailure where both are 11016.
                downloadResult.errorCode = rawResponse.code();
            }
            // Both non-success branches release the waiting caller.
            this.doneLatch.countDown();
        }
    }


}
