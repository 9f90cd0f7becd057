/*
 * Declares the calls a client makes on a remote cloud sync service over Android's binder
 * IInterface contract: starting and ending syncs, uploading and downloading data per sync type and
 * data type, reporting results, and registering a DownloadCallback per sync type. Most data calls
 * come in three shapes: a List form, a V2 form that carries the same content as Strings, and a
 * ForTransTooLarge form that carries a byte array with an isLast flag.
 */
package unnamed;

import android.os.IInterface;

import com.hihonor.android.hncloud.aidl.CategoryTag;

import java.util.List;

public interface CloudSyncInterface extends IInterface {
    int cancelUpload(String syncType, String dataType, String uploadId);

    void checkRisk(String syncType, String dataType, int operation, int count, int total);

    void downUnstructFile(String syncType, String dataType, List files);

    /**
     * Takes a byte array and an isLast flag in place of the file list, like the other
     * ForTransTooLarge methods.
     */
    void downUnstructFileForTransTooLarge(String syncType, String dataType, byte[] data, boolean isLast);

    void downUnstructFileV2(String syncType, String dataType, String files);

    void endSync(String syncType, List dataTypes, List results);

    void endSyncDatatype(String syncType, String dataType, int result);

    void endSyncForTransTooLarge(String syncType, byte[] data, boolean isLast);

    int getAIDLVersion(String packageName, int version);

    int getHisyncNewVersion();

    int getHisyncVersionCode();

    void getStructData(String syncType, int type, String dataType, List ids);

    void getStructDataForTransTooLarge(String syncType, int type, String dataType, byte[] data, boolean isLast);

    int hasPermission(String packageName, int permission);

    /**
     * Returns a boolean for registration, while unregisterCallback returns nothing; both are keyed
     * by the same syncType.
     */
    boolean registerCallback(DownloadCallback downloadCallback, String syncType);

    void reportInfo(String syncType, int code, String info);

    void reportSDKVersionCode(int versionCode);

    void reportSyncRsn(String syncType, String dataType, String reason, String extra);

    void saveSyncResult(String syncType, String dataType, List saved, List failed, boolean isFinished);

    void saveSyncResultForTransTooLarge(String syncType, String dataType, byte[] data, boolean isLast);

    void saveSyncResultV2(String syncType, String dataType, String result, List failed, boolean isFinished);

    void setSyncConfiguration(String syncType, boolean enabled, boolean wifiOnly);

    void startSync(CategoryTag categoryTag, int syncScene, int flag);

    void unregisterCallback(DownloadCallback downloadCallback, String syncType);

    void updateSyncHeartbeat(String syncType, String dataType);

    void uploadData(String syncType, int type, String dataType, List added, List modified, List deleted, boolean isFinished);

    void uploadDataForTransTooLarge(String syncType, int type, String dataType, byte[] data, boolean isLast);

    void uploadDataV2(String syncType, int type, String dataType, String added, String modified, String deleted, String extra);
}
