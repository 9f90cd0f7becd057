package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * Binder interface to the sync service; every call crosses the process boundary.
 */
public interface rd1 extends IInterface {
    void downUnstructFile(final String syncType, final String dataType, final List files, final int code);

    /**
     * Carries the file data as a byte array rather than a list.
     */
    void downUnstructFileForTransTooLarge(final String syncType, final String dataType, final byte[] data, final boolean flag, final int code);

    void downUnstructFileV2(final String syncType, final String dataType, final String fileInfo, final int code, final boolean flag);

    void downloadFile(final String syncType, final String dataType, final List files, final int code, final boolean flag, final Bundle extras);

    int getAIDLVersion(final String packageName, final int versionCode);

    /**
     * registerCallback and unregisterCallback take the same callback and package name, and each
     * reports its outcome as a boolean.
     */
    boolean registerCallback(final SyncServiceCallback callback, final String packageName);

    void reportInfo(final String syncType, final int code, final String info);

    void reportSDKVersionCode(final int versionCode);

    void reportSyncRsn(final String syncType, final String dataType, final String reason, final String extra);

    boolean unregisterCallback(final SyncServiceCallback callback, final String packageName);

    void updateDownState(final String syncType, final String dataType, final String state, final int code, final boolean flag);
}
