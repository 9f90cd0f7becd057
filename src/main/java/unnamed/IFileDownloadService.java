/*
 * Binder interface to a remote file-download service; every call can fail with RemoteException
 * when the remote side is unreachable. It offers several ways to request downloads: a SyncDataItem
 * list, a raw byte array, a single fileInfo string, or a SyncDataItemV2 list with an extras
 * Bundle. Alongside these are per-package callback registration and calls that report state,
 * versions and sync reasons.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.aidl.SyncDataItemV2;

import java.util.List;

public interface IFileDownloadService extends IInterface {
    void downUnstructFile(final String syncType, final String dataType, final List<SyncDataItem> files, final int code) throws RemoteException;

    /**
     * Sends the payload as a byte array instead of a typed list; the flag and code are passed
     * through.
     */
    void downUnstructFileForTransTooLarge(final String syncType, final String dataType, final byte[] data, final boolean flag, final int code) throws RemoteException;

    void downUnstructFileV2(final String syncType, final String dataType, final String fileInfo, final int code, final boolean flag) throws RemoteException;

    void downloadFile(final String syncType, final String dataType, final List<SyncDataItemV2> files, final int code, final boolean flag, final Bundle extras) throws RemoteException;

    int getAIDLVersion(final String packageName, final int versionCode) throws RemoteException;

    /**
     * Pairs with unregisterCallback; both take the caller's package name with the callback and
     * return a boolean result.
     */
    boolean registerCallback(final DownloadCallback callback, final String packageName) throws RemoteException;

    void reportInfo(final String syncType, final int code, final String info) throws RemoteException;

    void reportSDKVersionCode(final int versionCode) throws RemoteException;

    void reportSyncRsn(final String syncType, final String dataType, final String reason, final String extra) throws RemoteException;

    boolean unregisterCallback(final DownloadCallback callback, final String packageName) throws RemoteException;

    void updateDownState(final String syncType, final String dataType, final String state, final int code, final boolean flag) throws RemoteException;
}
