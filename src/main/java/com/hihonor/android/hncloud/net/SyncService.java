/*
 * Declares the Retrofit interface for the sync server's endpoints and caches one implementation of
 * it. Each method builds a URL from its @Path app name and data category, adds @Query parameters,
 * @Body maps or sets and the sdk-version, sync-version and trace-id headers, and returns an
 * ApiCall wrapping the typed response. getSyncService creates the implementation through
 * RetrofitServiceHolder on first use. It keeps it in a static field until clearSyncService sets
 * that field back to null, after which the next getSyncService creates a new one.
 */
package com.hihonor.android.hncloud.net;

import androidx.annotation.Nullable;

import com.hihonor.android.hncloud.bean.AppDataPageBean;
import com.hihonor.android.hncloud.bean.AppNameBean;
import com.hihonor.android.hncloud.bean.CreateHisVerResponse;
import com.hihonor.android.hncloud.bean.DataDownloadBean;
import com.hihonor.android.hncloud.bean.DataUploadBean;
import com.hihonor.android.hncloud.bean.FileInfo;
import com.hihonor.android.hncloud.bean.LockDataBean;
import com.hihonor.android.hncloud.bean.PrivilegeInfo;
import com.hihonor.android.hncloud.bean.QueryHisVerResponse;
import com.hihonor.android.hncloud.bean.SyncRecordBean;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.UploadResp;

import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import unnamed.ApiCall;
import unnamed.RetrofitServiceHolder;
import unnamed.ShareCloudTools;

/**
 * Data sync service
 *
 */
public class SyncService {
    private static final String TAG = "SyncUploadService";
    /**
     * Cached implementation; null before the first getSyncService call and again after each
     * clearSyncService.
     */
    private static IsyncService syncService;

    public interface IsyncService {
        @GET("user/privileges")
        ApiCall<BaseResp<List<PrivilegeInfo>>> getPrivilege(@Query("privilege") List<String> privileges);

        @GET("sync/{appName}/version")
        ApiCall<BaseResp<AppNameBean>> syncAppDataType(@Path("appName") String appName,
                                                                         @Header("x-hn-sdkVer") String sdkVer,
                                                                         @Header("x-hn-trace-id") String traceId);

        @GET("sync/{appName}/{dataCategory}/summary")
        ApiCall<BaseResp<AppDataPageBean>> syncAppDataList(@Path("appName") String appName,
                                                                             @Path("dataCategory") String dataCategory,
                                                                             @Query("syncSn") Integer version,
                                                                             @Query("supportBatch") boolean supportBatch,
                                                                             @androidx.annotation.Nullable @Query("batch") Integer page,
                                                                             @Header("x-hn-sdkVer") String sdkVer,
                                                                             @Header("x-hn-syncVer") Integer syncVersion,
                                                                             @Header("x-hn-trace-id") String traceId);

        /**
         * opTime is a primitive long and always sent; the string parameters are dropped from the
         * query when null.
         */
        @GET("sync/logs")
        ApiCall<BaseResp<SyncRecordBean>> getSyncLog(@Query("appName") String appName,
                                                                       @Query("opTime") long beginTime,
                                                                       @Query("deviceId") String deviceId,
                                                                       @Query("scope") String scope);

        /**
         * downloadMsg is turned into the request body by the Retrofit converter; either version
         * header is omitted when its value is null.
         */
        @POST("sync/{appName}/{dataCategory}/downstream")
        ApiCall<BaseResp<DataDownloadBean>> dataDownload(@Path("appName") String appName,
                                                                           @Path("dataCategory") String dataCategory,
                                                                           @Body Map<String, Object> downloadMsg,
                                                                           @Header("x-hn-sdkVer") String sdkVer,
                                                                           @Header("x-hn-syncVer") Integer syncVersion,
                                                                           @Header("x-hn-trace-id") String traceId);

        /**
         * The response carries two string-keyed maps, one of DataUploadBean lists and one of
         * string lists, typed through UploadResp's two type parameters.
         */
        @POST("sync/{appName}/{dataCategory}/upstream")
        ApiCall<UploadResp<Map<String, List<DataUploadBean>>,
            Map<String, List<String>>>>
            dataUpload(@Path("appName") String appName, @Path("dataCategory") String dataCategory,
            @Body Map<String, Object> uploadMsg, @Header("x-hn-sdkVer") String sdkVer,
            @Header("x-hn-syncVer") Integer syncVersion, @Header("x-hn-trace-id") String traceId);

        @HTTP(method = "DELETE", path = "/sync/{appName}/{dataCategory}/hisVer", hasBody = true)
        ApiCall<BaseResp> deleteHisVer(@Path("appName") String appName,
                                                       @Path("dataCategory") String dataCategory,
                                                       @Body Map<String, Object> deleteMsg);

        /**
         * No body; only the path and headers identify the category being ended.
         */
        @POST("sync/{appName}/{dataCategory}/end")
        ApiCall<BaseResp<Object>> endDataCategory(@Path("appName") String appName,
                                                                    @Path("dataCategory") String dataCategory,
                                                                    @Header("x-hn-sdkVer") String sdkVer,
                                                                    @Header("x-hn-trace-id") String traceId);

        @POST("sync/{appName}/sync_end")
        ApiCall<BaseResp<String>> syncEnd(@Path("appName") String appName,
                                                            @Header("x-hn-sdkVer") String sdkVer,
                                                            @Header("x-hn-trace-id") String traceId);

        /**
         * Same endpoint as getFilesByGuidsV2; this form sends no version query and expects each
         * key mapped to a string-to-string map.
         */
        @POST("sync/{appName}/guid_file_list")
        ApiCall<BaseResp<Map<String, Map<String, String>>>> getFilesByGuids(@Path("appName") String appName,
                                                                                              @Body Set<String> guidList,
                                                                                              @Header("x-hn-trace-id") String traceId);

        /**
         * Adds a version query, an int and so always sent, and expects each key mapped to a list
         * of FileInfo.
         */
        @POST("sync/{appName}/guid_file_list")
        ApiCall<BaseResp<Map<String, List<FileInfo>>>>
            getFilesByGuidsV2(@Path("appName") String appName, @Query("version") int version,
            @Body Set<String> guidList, @Header("x-hn-trace-id") String traceId);

        /**
         * lockType is a primitive int and always sent as a query parameter.
         */
        @POST("sync/{appName}/lock")
        ApiCall<BaseResp<LockDataBean>> lock(@Path("appName") String appName, @Query("lockType") int lockType,
                                                               @Header("x-hn-sdkVer") String sdkVer,
                                                               @Header("x-hn-trace-id") String traceId);

        @POST("/sync/{appName}/{dataCategory}/hisVer")
        ApiCall<BaseResp<CreateHisVerResponse>> createHisVer(@Path("appName") String appName,
                                                                               @Path("dataCategory") String dataCategory,
                                                                               @Body Map<String, Object> createMsg);

        @POST("/sync/{appName}/{dataCategory}/hisVerList")
        ApiCall<BaseResp<QueryHisVerResponse>> getHisVerList(@Path("appName") String appName,
                                                                               @Path("dataCategory") String dataCategory,
                                                                               @Body Map<String, Object> queryMsg);
    }

    /**
     * getSyncService
     *
     * @return IsyncService
     */
    public static synchronized IsyncService getSyncService() {
        // The method is synchronized, so concurrent first callers create only one instance.
        if (syncService == null) {
            ShareCloudTools.logInfo(TAG, "getSyncService syncService is null");
            syncService = (IsyncService) RetrofitServiceHolder.createService(IsyncService.class);
        }
        return syncService;
    }

    /**
     * Only clears the cached reference; callers already holding the old implementation keep using
     * it.
     */
    public static void clearSyncService() {
        syncService = null;
    }

}
