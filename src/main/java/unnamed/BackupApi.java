/*
 * Retrofit description of the cloud backup REST endpoints under /cb: device lists, creating,
 * starting, listing and inspecting backups, uploading app data and file lists, deletions, online
 * app search, and locking. Each method yields an ApiCall wrapping a response bean. Several methods
 * send an x-hn-trace-id header so one operation's requests can be correlated. Path placeholders
 * are filled from the @Path arguments, and Map or List arguments marked @Body become the request
 * body through the converter the Retrofit instance uses.
 */
package unnamed;

import com.hihonor.hncloud.backup.bean.AppOnlineResult;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.bean.BackupRecordDetail;
import com.hihonor.hncloud.backup.bean.OperateFileResult;
import com.hihonor.hncloud.backup.net.RespWithErrorData;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.BaseResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BackupApi {

    @GET("/cb/devices")
    ApiCall<BaseResp<List<BackupDevice>>> getDeviceList();

    @GET("/cb/devices")
    ApiCall<BaseResp<List<BackupDevice>>> getDevices(@Query("type") String type);

    /**
     * The type goes in the query string and the device info map is sent as the body; the response
     * may carry error data alongside the created record.
     */
    @POST("/cb/backups")
    ApiCall<RespWithErrorData<BackupRecord, BackupRecord>> createBackup
            (@Query("type") int type, @Body Map<String, Object> deviceInfo);

    /**
     * Starting reuses the backup path with POST and no body, so the backup must already exist from
     * createBackup.
     */
    @POST("/cb/backups/{backup_id}")
    ApiCall<BaseResult> startBackup(@Path("backup_id") String backupId,
                                    @Header("x-hn-trace-id") String traceId);

    @GET("/cb/backups")
    ApiCall<BaseResp<List<BackupRecord>>> getBackupRecords(@Query("deviceId") String deviceId,
                                                           @Header("x-hn-trace-id") String traceId);

    @GET("/cb/backups/{backup_id}")
    ApiCall<BaseResp<BackupRecordDetail>> getBackupDetail(
            @Path("backup_id") String backupId,
            @Header("x-hn-trace-id") String traceId);

    @POST("/cb/backups/{backup_id}/{app_id}")
    ApiCall<BaseResult> uploadBackupApp(@Path("backup_id") String backupId, @Path("app_id") String appId,
                                        @Body Map<String, Object> uploadInfo,
                                        @Header("x-hn-trace-id") String traceId);

    /**
     * Sends a plain list of strings as the body; a failure can return OperateFileResult as error
     * data instead of a bare result.
     */
    @POST("/cb/backups/{backup_id}/{app_id}/fids")
    ApiCall<RespWithErrorData<BaseResult, OperateFileResult>> uploadBackupFiles(@Path("backup_id") String backupId,
                                    @Path("app_id") String appId,
                                    @Body List<String> fileList,
                                    @Header("x-hn-trace-id") String traceId);

    @GET("/cb/apps")
    ApiCall<BaseResp<List<BackupRecordDetail.AppDetail>>> getAppDetails(@Query("deviceId") String deviceId);

    @DELETE("/cb/backups")
    ApiCall<BaseResult> deleteBackups(@Query("device_id") String deviceId);

    /**
     * Same DELETE as deleteBackups plus a type filter, so only backups of that type are removed
     * for the device.
     */
    @DELETE("/cb/backups")
    ApiCall<BaseResult> deleteBackupsByType(@Query("device_id") String deviceId, @Query("type") String type);

    @DELETE("/cb/backups/{backup_id}")
    ApiCall<BaseResult> deleteBackup(@Path("backup_id") String backupId, @Query("sceneId") int sceneId,
                                     @Header("x-hn-trace-id") String traceId);

    @HTTP(hasBody = true, method = "DELETE", path = "/cb/backups/apps")
    ApiCall<BaseResult> deleteBackupApps(@Body Map<String, Object> deviceInfo);

    @POST("/cb/onlineApps/search")
    ApiCall<BaseResp<AppOnlineResult>> searchOnlineAppsTraced(@Header("x-hn-trace-id") String traceId,
                                                              @Body Map<String, Object> searchInfo);

    /**
     * Same endpoint as searchOnlineAppsTraced, only without the trace header.
     */
    @POST("/cb/onlineApps/search")
    ApiCall<BaseResp<AppOnlineResult>> searchOnlineApps(@Body Map<String, Object> searchInfo);

    @POST("/cb/backups/{backup_id}/lock")
    ApiCall<BaseResult> lockBackup(@Header("x-hn-trace-id") String traceId, @Path("backup_id") String backupId);

    /**
     * Unlocking is a DELETE on the path that lockBackup POSTs to; both take the trace id first and
     * the backup id second.
     */
    @DELETE("/cb/backups/{backup_id}/lock")
    ApiCall<BaseResult> unlockBackup(@Header("x-hn-trace-id") String traceId, @Path("backup_id") String backupId);
}
