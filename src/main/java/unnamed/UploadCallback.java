package unnamed;

/** Result of one COS transfer: progress, the multipart upload id, then success (eTag) or error. */
public interface UploadCallback {
    void onError(Exception exc);

    void onProgress(long current, long total);

    void onSuccess(String eTag);

    void onUploadIdReady(String uploadId);
}
