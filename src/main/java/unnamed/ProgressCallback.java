/*
 * Receives integer progress updates and a success notification.
 */
package unnamed;

public interface ProgressCallback {
    void onProgress(int i);

    void onSuccess();
}
