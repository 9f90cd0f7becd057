package unnamed;

/** Told how an app market download and install goes. */
public interface InstallResultCallback {
    void onSuccess(String message);

    void onProgress(long currentSize, long totalSize);
}
