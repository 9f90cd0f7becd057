/*
 * Every callback has an empty default body, so an implementer overrides only the upload or
 * download progress and completion events it needs.
 */
package unnamed;

/**
 * 上传下载进度回调
 *
 */
public interface TransferListener {
    default void uploadProgress(String str) {
    }

    default void downloadProgress(String str) {
    }

    default void uploadProgress(TransferStatsRecord record) {
    }

    default void downloadProgress(FileInfoHolder fileInfoHolder) {
    }

    default void uploadFinish(TransferStatsRecord record) {
    }

    default void downloadFinish(FileInfoHolder fileInfoHolder) {
    }

    default void downloadComplete(String str, String str2, int i, int i2) {
    }

    default void downloadRecord(FileInfoHolder fileInfoHolder, String str, String str2, int i, int i2) {
    }
}
