/*
 * Manages cloud history versions of synced records for an app and data category through
 * SyncService: it reads the per-app single-file size limit, creates history versions, lists them
 * and deletes them. Each public method checks its arguments, builds a request body map, runs the
 * call synchronously with execute(), and reports the outcome in a Bundle under httpStatus,
 * businessCode and message, plus any result data. Missing arguments return businessCode 10054 with
 * no network call, and any exception during the call returns 10010. Created and queried versions
 * are turned into SyncData by getSyncData, which decrypts encrypted payloads with the shared key
 * held by SecretKeyManager.
 */
package com.hihonor.android.hncloud.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.android.hncloud.aidl.FailData;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItemV2;
import com.hihonor.android.hncloud.bean.CreateHisVerBean;
import com.hihonor.android.hncloud.bean.CreateHisVerResponse;
import com.hihonor.android.hncloud.bean.FileInfo;
import com.hihonor.android.hncloud.bean.PrivilegeInfo;
import com.hihonor.android.hncloud.bean.QueryHisVerResponse;
import com.hihonor.android.hncloud.bean.SyncDataInfo;
import com.hihonor.android.hncloud.net.SyncService;
import com.hihonor.hncloud.base.bean.BaseResp;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.SecretKeyManager;
import unnamed.ShareCloudTools;

/**
 * Process-wide singleton that holds no per-request state, so its public methods keep everything in
 * local variables and the returned Bundle.
 */
public class SyncHisVerManager {
    private static final String TAG = "SyncHisVerManager";

    /**
     * volatile is required by the double-checked locking in getInstance, so that another thread
     * never sees a reference to a half-built instance.
     */
    private static volatile SyncHisVerManager syncHisVerManager;
    private final Context mContext;

    private SyncHisVerManager(Context context) {
        // Keeping the application context stops the static instance from holding a shorter-lived
        // context such as an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking: only the first call creates the instance. The context passed on any
     * later call is ignored.
     */
    public static SyncHisVerManager getInstance(Context context) {
        if (syncHisVerManager == null) {
            synchronized (SyncHisVerManager.class) {
                if (syncHisVerManager == null) {
                    syncHisVerManager = new SyncHisVerManager(context);
                }
            }
        }
        return syncHisVerManager;
    }

    /**
     * Writes the code and message into the bundle it is given and returns that same bundle.
     * Callers can therefore pass a bundle that already holds httpStatus and keep that value next
     * to the error.
     */
    private static @NonNull Bundle getErrorBundle(Bundle bundle, int errorCode, String errorMsg) {
        bundle.putInt("businessCode", errorCode);
        bundle.putString("message", errorMsg);
        return bundle;
    }

    /**
     * Asks the privilege service for one key built from appId. On HTTP 200 with business code 0,
     * it copies value and level from the first PrivilegeInfo whose appId matches. With no match,
     * the bundle holds only httpStatus, businessCode and message. On a non-200 status only
     * httpStatus is set, with no message.
     */
    public Bundle getSingleFileLimitSize(String appId) {
        ShareCloudTools.logInfo(TAG, "getSingleFileLimitSize appName: " + appId);
        if (TextUtils.isEmpty(appId)) {
            String errorMsg = "getSingleFileLimitSize params error appName: " + appId;
            ShareCloudTools.logError(TAG, errorMsg);
            return getErrorBundle(new Bundle(), 10054, errorMsg);
        }

        Bundle result = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        // Privilege key format: for appId "notes" the single requested key is
        // "limit_single_file_size:notes".
        list.add("limit_single_file_size:" + appId);
        try {
            ApiResponse response = SyncService.getSyncService().getPrivilege(list).execute();
            int httpStatus = response.rawResponse.code();

            ShareCloudTools.logInfo(TAG, "getSingleFileLimitSize httpStatus: " + httpStatus);
            result.putInt("httpStatus", httpStatus);
            if (HttpURLConnection.HTTP_OK == httpStatus) {
                BaseResp baseResp = (BaseResp) response.body;
                if (baseResp != null) {
                    int errCode = baseResp.getCode();
                    String errDesc = baseResp.getDesc();
                    ShareCloudTools.logInfo(
                            TAG, "getSingleFileLimitSize code: " + errCode + ", desc: " + errDesc);
                    result.putInt("businessCode", errCode);
                    result.putString("message", errDesc);
                    if (errCode == 0) {
                        // Unchecked cast: the data of this response is expected to be a list of
                        // PrivilegeInfo. An element of another type would raise
                        // ClassCastException, which the catch below reports as 10010.
                        List<PrivilegeInfo> dataList = (List<PrivilegeInfo>) baseResp.getData();
                        if (dataList != null) {
                            for (PrivilegeInfo item : dataList) {
                                if (appId.equals(item.getAppId())) {
                                    int singleFileLimitSize = item.getValue();
                                    result.putInt("singleFileLimitSize", singleFileLimitSize);
                                    int level = item.getLevel();
                                    result.putInt("level", level);
                                    ShareCloudTools.logInfo(
                                            TAG, "getSingleFileLimitSize size: " + singleFileLimitSize + ", level: " + level);
                                    // Stops at the first matching entry, so later entries with the
                                    // same appId are ignored.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            String errorMsg = "getSingleFileLimitSize error: " + e.getMessage();
            ShareCloudTools.logErrorWithThrowable(TAG, errorMsg, e);
            // Reuses result, so an httpStatus stored before the failure stays in the error bundle.
            return getErrorBundle(result, 10010, errorMsg);
        }
        return result;
    }

    /**
     * Requests a new history version for each given record. It returns the created versions as
     * hisVerList and the records the server rejected as failDataList, along with the status
     * fields.
     */
    public Bundle createHisVer(
            String appId,
            String dataCategory,
            List<SyncData> syncDataList,
            List<String> fileFieldList,
            Bundle options) {
        ShareCloudTools.logInfo(
                TAG,
                "createHisVer appName: "
                        + appId
                        + ", dataCategory: "
                        + dataCategory
                        + ", syncDataList size: "
                        + (syncDataList == null ? null : syncDataList.size())
                        + ", requiredFields: "
                        + (fileFieldList == null ? "" : fileFieldList.toString()));

        Bundle result = new Bundle();
        // An empty syncDataList is rejected here, but a list whose entries all lack a guid passes
        // this check and is sent with an empty syncData array.
        if (TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(dataCategory)
                || syncDataList == null
                || syncDataList.isEmpty()) {
            String errorMsg = "createHisVer params error appName: " + appId + ", dataCategory: " + dataCategory;
            ShareCloudTools.logError(TAG, errorMsg);
            return getErrorBundle(result, 10054, errorMsg);
        }

        // requiredFields is sent only when fileFieldList is non-empty; otherwise the key is left
        // out of the body.
        HashMap<String, Object> body = new HashMap<>(10);
        if (fileFieldList != null && !fileFieldList.isEmpty()) {
            ShareCloudTools.logInfo(TAG, "createHisVer requiredFields: " + fileFieldList);
            body.put("requiredFields", fileFieldList);
        }

        ArrayList<CreateHisVerBean> hisVerBeanList = new ArrayList<>();
        for (SyncData syncData : syncDataList) {
            CreateHisVerBean createHisVerBean = new CreateHisVerBean();
            String guid = syncData.getGuid();
            // Records without a guid are logged and skipped rather than failing the whole request.
            if (TextUtils.isEmpty(guid)) {
                ShareCloudTools.logError(TAG, "createHisVer guid is empty");
                continue;
            }
            createHisVerBean.setGuid(guid);
            int syncSn = syncData.getSyncSn();
            // syncSn is sent as a string and only when it is positive. A record with syncSn 0
            // produces a bean with a guid and no syncSn.
            if (syncSn > 0) {
                createHisVerBean.setSyncSn(String.valueOf(syncSn));
            }
            hisVerBeanList.add(createHisVerBean);
        }
        body.put("syncData", hisVerBeanList);
        // The client public key travels with every create request. Encrypted versions in the
        // response are decrypted in getSyncData with the shared key from SecretKeyManager.
        body.put("publicKey", SecretKeyManager.INSTANCE.clientPublicKey);
        try {
            ApiResponse response =
                    SyncService.getSyncService().createHisVer(appId, dataCategory, body).execute();
            int httpStatus = response.rawResponse.code();
            String httpMessage = response.rawResponse.message();
            ShareCloudTools.logInfo(TAG, "createHisVer httpStatus: " + httpStatus);
            result.putInt("httpStatus", httpStatus);
            // On a non-200 status the HTTP reason phrase becomes the message and no businessCode
            // is set.
            if (HttpURLConnection.HTTP_OK != httpStatus) {
                ShareCloudTools.logError(TAG, "createHisVer http error: " + httpMessage);
                result.putString("message", httpMessage);
                return result;
            }

            BaseResp baseResp = (BaseResp) response.body;
            // A 200 response with no body returns only httpStatus.
            if (baseResp == null) {
                ShareCloudTools.logError(TAG, "createHisVer response is null");
                return result;
            }

            String errDesc = baseResp.getDesc();
            int errCode = baseResp.getCode();
            // The business code and description are stored whatever their value, and the data is
            // still read when the code is non-zero.
            result.putInt("businessCode", errCode);
            result.putString("message", errDesc);
            CreateHisVerResponse createHisVerResponse = (CreateHisVerResponse) baseResp.getData();
            if (createHisVerResponse != null) {
                ArrayList<SyncDataInfo> hisVersions = createHisVerResponse.getHisVersions();
                ArrayList<FailData> failList = createHisVerResponse.getFailList();
                ShareCloudTools.logInfo(
                        TAG,
                        "createHisVer code: "
                                + errCode
                                + ", desc: "
                                + errDesc
                                + ", hisVersions size: "
                                + (hisVersions == null ? "null" : String.valueOf(hisVersions.size()))
                                + ", failList size: "
                                + (failList == null ? "null" : String.valueOf(failList.size())));
                if (hisVersions != null) {
                    // getSyncData throws IllegalStateException if any entry fails to decrypt. The
                    // catch below then turns the whole call into error 10010, and no hisVerList is
                    // stored.
                    ArrayList<SyncData> versions = getSyncData(dataCategory, hisVersions);
                    result.putParcelableArrayList("hisVerList", versions);
                }
                if (failList != null) {
                    result.putParcelableArrayList("failDataList", failList);
                }
            }
        } catch (Exception e) {
            // Here the text comes from the exception's toString, which includes its class name.
            // getSingleFileLimitSize uses only getMessage.
            String errorMsg = "createHisVer error: " + e;
            ShareCloudTools.logErrorWithThrowable(TAG, errorMsg, e);
            return getErrorBundle(result, 10010, errorMsg);
        }
        return result;
    }

    @NonNull
    private ArrayList<SyncData> getSyncData(String category, ArrayList<SyncDataInfo> hisVersions) {
        ArrayList<SyncData> versions = new ArrayList<>();
        for (SyncDataInfo syncDataInfo : hisVersions) {
            SyncData syncData = new SyncData();
            syncData.setGuid(syncDataInfo.getGuid());
            // Only entries flagged as encrypted are decrypted; all other payloads are copied as
            // they are.
            if (syncDataInfo.isEncrypted()) {
                try {
                    syncData.setData(AppUtils.decryptString(syncDataInfo.getData(),
                            SecretKeyManager.INSTANCE.getSharedKey()));
                } catch (Exception e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "doWork error", e);
                    // A single undecryptable entry aborts the conversion of the whole list, and
                    // the entries already converted are discarded.
                    throw new IllegalStateException("decrypt history version failed", e);
                }
            } else {
                syncData.setData(syncDataInfo.getData());
            }
            syncData.setDataCategory(category);
            syncData.setSyncSn(syncDataInfo.getSyncSn());
            syncData.setSyncTime(syncDataInfo.getSyncTime());
            syncData.setUud(syncDataInfo.getUud());
            syncData.setRecycleTime(syncDataInfo.getRecycleTime());
            syncData.setRecycleStatus(syncDataInfo.getRecycleStatus());
            // Every converted record gets version 15, whatever the server sent.
            syncData.setVersion(15);
            List<FileInfo> fileList = syncDataInfo.getFiles();
            // When the server sends no file list, hisVerFileList is left unset rather than empty.
            if (fileList != null) {
                ArrayList<SyncDataItemV2> items = new ArrayList<>();
                String uud = syncDataInfo.getUud();
                for (FileInfo fileInfo : fileList) {
                    SyncDataItemV2 syncDataItem = new SyncDataItemV2();
                    syncDataItem.setName(fileInfo.getName());
                    // Each file item takes the uud of its parent record, read once before the
                    // loop.
                    syncDataItem.setUud(uud);
                    syncDataItem.setHash(fileInfo.getHash());
                    syncDataItem.setFileSize(fileInfo.getSize());
                    syncDataItem.setCloudFolder(fileInfo.getPath());
                    items.add(syncDataItem);
                }
                syncData.setHisVerFileList(items);
            }
            versions.add(syncData);
        }
        return versions;
    }

    /**
     * Lists the history versions of one record, identified by guid, optionally bounded by sync
     * serial number range and page size. Besides hisVerList it reports total and isFinished, which
     * tell the caller whether more versions remain.
     */
    public Bundle queryHisVer(
            String appId, String dataCategory, String guid, int fromSn, int endSn, int limit, Bundle options) {
        ShareCloudTools.logInfo(
                TAG,
                "queryHisVer appName: "
                        + appId
                        + ", dataCategory: "
                        + dataCategory
                        + ", guid: "
                        + guid
                        + ", fromSyncSn: "
                        + fromSn
                        + ", endSyncSn: "
                        + endSn
                        + ", limit: "
                        + limit);

        Bundle result = new Bundle();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(dataCategory) || TextUtils.isEmpty(guid)) {
            String errorMsg =
                    "queryHisVer params error appName: " + appId + ", dataCategory: " + dataCategory + ", guid: " + guid;
            ShareCloudTools.logError(TAG, errorMsg);
            return getErrorBundle(result, 10054, errorMsg);
        }

        HashMap<String, Object> body = new HashMap<>();
        body.put("guid", guid);
        // Negative bounds and a non-positive limit are left out of the body. For example, fromSn
        // -1, endSn 20 and limit 0 send only guid and endSyncSn 20, while fromSn 0 is sent as a
        // real bound.
        if (fromSn >= 0) {
            body.put("fromSyncSn", fromSn);
        }
        if (endSn >= 0) {
            body.put("endSyncSn", endSn);
        }
        if (limit > 0) {
            body.put("limit", limit);
        }
        try {
            ApiResponse response =
                    SyncService.getSyncService().getHisVerList(appId, dataCategory, body).execute();
            int httpStatus = response.rawResponse.code();
            String httpMessage = response.rawResponse.message();
            ShareCloudTools.logInfo(TAG, "queryHisVer httpStatus: " + httpStatus);
            result.putInt("httpStatus", httpStatus);
            // On a non-200 status the HTTP reason phrase becomes the message and no businessCode
            // is set.
            if (HttpURLConnection.HTTP_OK != httpStatus) {
                ShareCloudTools.logError(TAG, "queryHisVer http error: " + httpMessage);
                result.putString("message", httpMessage);
                return result;
            }

            // With no body only httpStatus is returned. With a body but no data, the business
            // fields are set but isFinished and total are not.
            BaseResp baseResp = (BaseResp) response.body;
            if (baseResp != null) {
                int errCode = baseResp.getCode();
                String errDesc = baseResp.getDesc();
                ShareCloudTools.logInfo(TAG, "queryHisVer code: " + errCode + ", desc: " + errDesc);
                result.putInt("businessCode", errCode);
                result.putString("message", errDesc);
                QueryHisVerResponse queryHisVerResponse = (QueryHisVerResponse) baseResp.getData();
                if (queryHisVerResponse != null) {
                    int total = queryHisVerResponse.getTotal();
                    boolean isFinished = queryHisVerResponse.isFinished();
                    ArrayList<SyncDataInfo> hisVersions = queryHisVerResponse.getHisVersions();
                    ShareCloudTools.logInfo(
                            TAG,
                            "queryHisVer code: "
                                    + errCode
                                    + ", desc: "
                                    + errDesc
                                    + ", total: "
                                    + total
                                    + ", isFinished: "
                                    + isFinished
                                    + ", hisVersions size: "
                                    + (hisVersions == null ? "null" : String.valueOf(hisVersions.size())));
                    if (hisVersions != null) {
                        // A decryption failure here is thrown out of getSyncData and reported
                        // through the catch below as 10010.
                        ArrayList<SyncData> versions = getSyncData(dataCategory, hisVersions);
                        result.putParcelableArrayList("hisVerList", versions);
                    }
                    // isFinished and total are written even when hisVersions is null, so a caller
                    // can see the paging state without a list.
                    result.putBoolean("isFinished", isFinished);
                    result.putInt("total", total);
                }
            }
        } catch (Exception e) {
            String errorMsg = "queryHisVer error: " + e;
            ShareCloudTools.logErrorWithThrowable(TAG, errorMsg, e);
            return getErrorBundle(result, 10010, errorMsg);
        }
        return result;
    }

    /**
     * Deletes history versions of one record, identified by guid. Only httpStatus, businessCode
     * and message come back; no per-version result is returned.
     */
    public Bundle deleteHisVer(
            String appId, String dataCategory, String guid, int[] syncSnS, Bundle options) {
        ShareCloudTools.logInfo(
                TAG,
                "deleteHisVer appName: "
                        + appId
                        + ", dataCategory: "
                        + dataCategory
                        + ", guid: "
                        + guid
                        + ", syncSnList: "
                        + (syncSnS == null ? "" : Arrays.toString(syncSnS)));

        Bundle result = new Bundle();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(dataCategory) || TextUtils.isEmpty(guid)) {
            String errorMsg =
                    "deleteHisVer params error appName: " + appId + ", dataCategory: " + dataCategory + ", guid: " + guid;
            ShareCloudTools.logError(TAG, errorMsg);
            return getErrorBundle(result, 10054, errorMsg);
        }

        HashMap<String, Object> body = new HashMap<>();
        body.put("guid", guid);
        // syncSns is sent only when the array is non-null and non-empty. Otherwise the body holds
        // just the guid.
        if (syncSnS != null && syncSnS.length > 0) {
            body.put("syncSns", syncSnS);
        }
        try {
            ApiResponse response =
                    SyncService.getSyncService().deleteHisVer(appId, dataCategory, body).execute();
            int httpStatus = response.rawResponse.code();
            String httpMessage = response.rawResponse.message();
            ShareCloudTools.logInfo(TAG, "deleteHisVer httpStatus: " + httpStatus);
            result.putInt("httpStatus", httpStatus);
            // On a non-200 status the HTTP reason phrase becomes the message and no businessCode
            // is set.
            if (HttpURLConnection.HTTP_OK != httpStatus) {
                ShareCloudTools.logError(TAG, "deleteHisVer http error: " + httpMessage);
                result.putString("message", httpMessage);
                return result;
            }

            // A 200 response with no body returns only httpStatus.
            BaseResp baseResp = (BaseResp) response.body;
            if (baseResp != null) {
                int errCode = baseResp.getCode();
                String errDesc = baseResp.getDesc();
                ShareCloudTools.logInfo(TAG, "deleteHisVer code: " + errCode + ", desc: " + errDesc);
                result.putInt("businessCode", errCode);
                result.putString("message", errDesc);
            }
        } catch (Exception e) {
            String errorMsg = "deleteHisVer error: " + e;
            ShareCloudTools.logErrorWithThrowable(TAG, errorMsg, e);
            // Reuses result, so an httpStatus already stored before the failure stays in the
            // returned error bundle.
            return getErrorBundle(result, 10010, errorMsg);
        }
        return result;
    }
}
