package com.hihonor.android.hncloud;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.android.hncloud.aidl.CategoryTag;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;

import java.util.List;

import unnamed.DownloadCallback;

/**
 * The sync service interface ("com.hihonor.hncloud.aidl.ISyncService") that SyncLogicService binds out.
 */
public interface ISyncService extends IInterface {
    String DESCRIPTOR = "com.hihonor.hncloud.aidl.ISyncService";

    void updateSyncHeartbeat(String appName, String dataType) throws RemoteException;

    void endSyncDatatype(String appName, String dataCategory, int ctagSyncSn) throws RemoteException;

    void saveSyncResult(String appName, String dataCategory, List<SyncData> saveDataList, List<String> deleteList,
        boolean isEnd) throws RemoteException;

    void saveSyncResultV2(String appName, String dataCategory, String saveDataList, List<String> deleteList,
        boolean isEnd) throws RemoteException;

    void saveSyncResultForTransTooLarge(String appName, String dataCategory, byte[] saveData, boolean isEnd)
        throws RemoteException;

    void endSync(String appName, List<String> typeList, List<String> typeResultList) throws RemoteException;

    void endSyncForTransTooLarge(String appName, byte[] typeResultListBytes, boolean isEnd) throws RemoteException;

    void setSyncConfiguration(String appName, boolean needUploadFinish, boolean needUploadProgress)
        throws RemoteException;

    int getHisyncVersionCode() throws RemoteException;

    void getStructData(String appName, int ctagSyncSn, String dataCategory, List<String> requestDatas)
        throws RemoteException;

    void getStructDataForTransTooLarge(String appName, int ctagSyncSn, String dataCategory, byte[] requestDatas,
        boolean isEnd) throws RemoteException;

    void uploadData(String appName, int ctagSyncSn, String dataCategory, List<SyncData> addDataList,
        List<SyncData> modifyDataList, List<SyncData> deleteList, boolean isLastData) throws RemoteException;

    void uploadDataV2(String appName, int ctagSyncSn, String dataCategory, String addDataList, String modifyDataList,
        String copyList, String deleteList) throws RemoteException;

    void uploadDataForTransTooLarge(String appName, int ctagSyncSn, String dataCategory, byte[] retBytes,
        boolean isEnd) throws RemoteException;

    void downUnstructFile(String appName, String dataCategory, List<SyncDataItem> unstructDataList)
        throws RemoteException;

    void downUnstructFileV2(String appName, String dataCategory, String unstructDataList) throws RemoteException;

    void downUnstructFileForTransTooLarge(String appName, String dataCategory, byte[] unstructDataListBytes,
        boolean isEnd) throws RemoteException;

    boolean registerCallback(DownloadCallback callback, String appName) throws RemoteException;

    void unregisterCallback(DownloadCallback callback, String appName) throws RemoteException;

    void startSync(CategoryTag categoryTag, int order, int syncRsn) throws RemoteException;

    int hasPermission(String appNameSession, int order) throws RemoteException;

    int getAIDLVersion(String text, int application) throws RemoteException;

    int getHisyncNewVersion() throws RemoteException;

    void reportInfo(String appName, int reportKey, String reportJson) throws RemoteException;

    void reportSyncRsn(String appName, String syncPackageName, String versionName, String reportJson)
        throws RemoteException;

    int cancelUpload(String appName, String dataType, String cancelCategoryData) throws RemoteException;

    void checkRisk(String appName, String pkgName, int ctagSyncSn, int syncRsn, int isCloudSpaceCheck)
        throws RemoteException;

    void reportSDKVersionCode(int sdkVersionCode) throws RemoteException;

    /**
     * Service side; a client in the same process gets the service object itself from asInterface.
     */
    abstract class Stub extends Binder implements ISyncService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISyncService asInterface(IBinder binder) {
            return binder == null ? null : (ISyncService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
